package app.ui.support;

import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.push.ImageOrientation;
import ru.rt.video.app.networkdata.data.push.Item;
import ru.rt.video.app.networkdata.data.push.PopupType;

/**
 * Shows a popup; PopupMessageSender rejects null message, submessage, image or orientation and
 * accepts null for the other object arguments.
 */
public interface PopupSender {
    void showPopup(String message, String messageId, String submessage, String image, ImageOrientation imageOrientation, int duration, boolean isCancellable, Target<?> target, PopupType type, Item item, boolean dismissAfterActionClicked, boolean finishAfterBackButtonClicked, int containerId);
}
