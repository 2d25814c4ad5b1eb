/*
 * A single shared RxJava Action whose run does nothing, for callers that must pass an Action but
 * need no work done.
 */
package app.push3;

import io.reactivex.functions.Action;

public final class EmptyTask implements Action {
    public static final EmptyTask INSTANCE = new EmptyTask();

    @Override
    public final void run() {
    }
}
