/*
 * Schedules a one-shot ResetTimerTask for the handler on the given Timer after delay milliseconds.
 */
package app.cache;

import app.leanback.presenter.ContentClickHandler;
import app.leanback.presenter.ResetTimerTask;

import java.util.Timer;

public final class TaskScheduler {
    public static void scheduleTask(ContentClickHandler contentClickHandler, Timer timer, long delay) {
        timer.schedule(new ResetTimerTask(contentClickHandler), delay);
    }
}
