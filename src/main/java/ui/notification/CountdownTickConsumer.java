/*
 * Drives a notification dialog's countdown bar. Each value from an interval stream is a tick
 * count, multiplied by the tick interval to get elapsed time, and the bar shows the time still
 * remaining. Once elapsed time passes the total, the dialog's subscriptions are disposed, the bar
 * is reset and the dialog is dismissed.
 */
package ui.notification;

import android.widget.ProgressBar;

import ru.rt.video.app.tw.R;

import io.reactivex.functions.Consumer;

public final class CountdownTickConsumer implements Consumer {
    public final NotificationDialog dialog;
    public final long tickIntervalMs;
    public final long totalDurationMs;

    public CountdownTickConsumer(long tickIntervalMs, long totalDurationMs, NotificationDialog dialog) {
        this.tickIntervalMs = tickIntervalMs;
        this.totalDurationMs = totalDurationMs;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object value) {
        long interval = this.tickIntervalMs;
        long total = this.totalDurationMs;
        NotificationDialog notificationDialog = this.dialog;
        Long tickCount = (Long) value;
        // Example: interval 10 and total 10000 give progress 10000 at tick 0, 9990 at tick 1 and 0
        // at tick 1000. Tick 1001 gives 10010, which is past the total, so the dialog closes.
        if (tickCount.longValue() * interval > total) {
            // Disposing first stops further ticks from reaching a dialog that is being dismissed.
            notificationDialog.disposables.dispose();
            ((ProgressBar) notificationDialog.findViewById(R.id.horizontalProgress)).setProgress(0);
            notificationDialog.dismiss();
            return;
        }
        ((ProgressBar) notificationDialog.findViewById(R.id.horizontalProgress)).setProgress((int) (total - (tickCount.longValue() * interval)));
    }
}
