/*
 * Executor.Provider that ignores the request and returns the single executor given at
 * construction, so every request shares it.
 */
package app.threading;

import core.Executor;
import core.Request;

public final class ExecutorProvider implements Executor.Provider {
    public final Executor executor;

    public ExecutorProvider(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final Executor getExecutor(Request request) {
        return executor;
    }
}
