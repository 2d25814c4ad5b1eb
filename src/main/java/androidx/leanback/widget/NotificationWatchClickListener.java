package androidx.leanback.widget;

import android.view.View;

import notification.NotificationView;
import ru.rt.video.app.networkdata.data.Epg;

/**
 * Click listener of a notification's watch button: hands the programme and its channel id to the
 * notification view.
 */
public final class NotificationWatchClickListener implements View.OnClickListener {
    public final NotificationView notificationView;
    public final Epg epg;
    public final int channelId;

    public NotificationWatchClickListener(NotificationView notificationView, Epg epg, int channelId) {
        this.notificationView = notificationView;
        this.epg = epg;
        this.channelId = channelId;
    }

    @Override
    public void onClick(View view) {
        notificationView.onWatchClicked(epg, channelId);
    }
}
