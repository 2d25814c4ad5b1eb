package app.leanback.presenter;

import java.util.TimerTask;

// TimerTask that resets the click-in-progress flag
public final class ResetTask extends TimerTask {
    public final ContentClickHandler host;

    public ResetTask(ContentClickHandler host) {
        this.host = host;
    }

    // Resets the isClickInProgress flag
    @Override
    public void run() {
        // Executed on the Timer's background thread, not the UI thread.
        host.schedulers = false;
    }
}
