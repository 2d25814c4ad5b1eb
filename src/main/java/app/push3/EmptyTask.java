package app.push3;

import actions.Action;

/**
 * Shared no-op Action; reuse INSTANCE instead of creating new instances.
 */
public final class EmptyTask implements Action {
    public static final EmptyTask INSTANCE = new EmptyTask();

    @Override
    public final void run() {
    }
}
