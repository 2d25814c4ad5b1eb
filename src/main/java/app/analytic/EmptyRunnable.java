/*
 * A do-nothing RxJava Action. BaseAnalyticEventSender passes FIRST_ACTION as the completion
 * callback, where only errors matter.
 */
package app.analytic;

import io.reactivex.functions.Action;

public final class EmptyRunnable implements Action {
    public static final EmptyRunnable FIRST_ACTION = new EmptyRunnable(0);
    public static final EmptyRunnable SECOND_ACTION = new EmptyRunnable(1);
    public static final EmptyRunnable THIRD_ACTION = new EmptyRunnable(2);
    public static final EmptyRunnable FOURTH_ACTION = new EmptyRunnable(3);

    public EmptyRunnable(int kind) {
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
    }
}
