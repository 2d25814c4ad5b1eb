/*
 * Holds an Executor and a map from string keys to pending ListenableFuture<String> results. The
 * constructor sets only the executor, and the map starts empty.
 */
package app.parcel;

import java.util.Map;
import java.util.concurrent.Executor;

import androidx.collection.ArrayMap;
import com.google.common.util.concurrent.ListenableFuture;

public class FutureResolver {
    public final Executor executor;
    public final Map<String, ListenableFuture<String>> pendingFutures = new ArrayMap<>();

    public FutureResolver(final Executor executor) {
        this.executor = executor;
    }
}
