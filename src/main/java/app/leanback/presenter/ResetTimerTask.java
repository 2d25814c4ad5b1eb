package app.leanback.presenter;

import java.util.TimerTask;

// TimerTask that resets the click-in-progress flag
public final class ResetTimerTask extends TimerTask {
    public final ContentClickHandler host;

    public ResetTimerTask(ContentClickHandler host) {
        this.host = host;
    }

    // Resets the isClickInProgress flag
    @Override
    public void run() {
        // Runs on the Timer's worker thread, so this write happens off the UI thread.
        host.schedulers = false;
    }
}
