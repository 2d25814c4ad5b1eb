/*
 * Handler that asks an AdPlaybackControls to update its progress every 500 ms for as long as the
 * weakly held controls are still reachable. scheduleRefresh queues one message, and handling that
 * message updates progress and schedules the next one.
 */
package app.playback;

import android.os.Handler;
import android.os.Message;
import app.playback.ui.AdPlaybackControls;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ProgressRefreshHandler extends Handler {
    public final WeakReference<AdPlaybackControls> playerRef;

    public ProgressRefreshHandler(WeakReference<AdPlaybackControls> weakReference) {
        this.playerRef = weakReference;
    }

    public final void scheduleRefresh() {
        Message obtainMessage = obtainMessage(1);
        Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(REFRESH_PROGRESS)");
        // Dropping queued refresh messages first keeps at most one pending, so extra
        // scheduleRefresh calls do not speed up the loop. Once the controls are collected, nothing
        // is re-sent and the loop stops.
        removeMessages(1);
        if (this.playerRef.get() == null) {
            return;
        }
        sendMessageDelayed(obtainMessage, 500);
    }

    @Override
    public void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (msg.what == 1) {
            AdPlaybackControls adPlaybackControls = this.playerRef.get();
            if (adPlaybackControls != null) {
                adPlaybackControls.updateProgress();
            }
            scheduleRefresh();
        }
    }
}
