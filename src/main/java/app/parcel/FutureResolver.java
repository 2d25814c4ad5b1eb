package app.parcel;

import java.util.Map;
import java.util.concurrent.Executor;

import collections.ArrayMapImpl;
import futures.ListenableFuture;

public class FutureResolver {
    public final Executor executor;
    /**
     * Pending futures keyed by string; the map starts empty.
     */
    public final Map<String, ListenableFuture<String>> pendingFutures = new ArrayMapImpl<>();

    public FutureResolver(final Executor executor) {
        this.executor = executor;
    }
}
