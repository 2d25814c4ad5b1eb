// Stand-in for the data transport's SQLiteEventStore: the payload encoding and its step function type.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.Encoding;

public final class SQLiteEventStore {
    /** Events without an encoding are stored as protobuf. */
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    private SQLiteEventStore() {
    }

    /** One step of a store operation. */
    public interface Function<T, U> {
        U apply(T input);
    }
}
