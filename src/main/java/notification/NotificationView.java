package notification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;

/**
 * A notification about a programme with a watch button. The owner sets watchListener, which gets
 * the programme and the id of its channel when the button is pressed.
 */
public class NotificationView extends FrameLayout {
    public static final int VIEW_TYPE = 1;

    public Function2<? super Epg, ? super Integer, Unit> watchListener;

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        UiKitButton watchButton = new UiKitButton(context, null);
        watchButton.setId(R.id.watchButton);
        watchButton.setTitle(R.string.notification_video_shifting_action);
        addView(watchButton);
    }

    public void onWatchClicked(Epg epg, int channelId) {
        if (watchListener != null) {
            watchListener.invoke(epg, channelId);
        }
    }
}
