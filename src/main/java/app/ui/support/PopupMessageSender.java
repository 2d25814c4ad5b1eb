package app.ui.support;

import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.push.ImageOrientation;
import ru.rt.video.app.networkdata.data.push.Item;
import ru.rt.video.app.networkdata.data.push.PopupType;
import kotlin.jvm.internal.Intrinsics;

public final class PopupMessageSender implements PopupSender {
    public final ScreenRouter dispatcher;

    public PopupMessageSender(ScreenRouter screenRouter) {
        dispatcher = screenRouter;
    }

    /**
     * Message, submessage, image and orientation must be non-null (an empty image for none);
     * messageId, target, type and item may be null.
     */
    @Override
    public void showPopup(String message, String str, String submessage, String str2, ImageOrientation imageOrientation, int i, boolean z, Target<?> target, PopupType popupType, Item item, boolean z2, boolean z3, int i2) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(submessage, "submessage");
        Intrinsics.checkNotNullParameter(imageOrientation, "imageOrientation");
        // The constructor takes duration and the cancellable flag before the image, unlike this
        // method's order.
        dispatcher.showPopup(new PopupMessage(message, str, submessage, i, z, str2, imageOrientation, target, popupType, item, z2, z3, (Integer) null, 4096), -1);
    }
}
