/*
 * Timer task that clears the handler's busy flag when it runs, letting the next card click
 * through; playWithPinCheck schedules it 500 ms ahead.
 */
package app.leanback.presenter;

import java.util.TimerTask;

public final class ResetClickTask
        extends TimerTask {
    public final ContentClickHandler router;

    public ResetClickTask(ContentClickHandler router) {
        this.router = router;
    }

    @Override
    public void run() {
        router.schedulers = false;
    }
}
