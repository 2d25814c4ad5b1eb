// Stand-in for the data transport's SQLiteEventStore: the payload encoding and its step function type.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.Encoding;

public final class SQLiteEventStore {
    /** Events without an encoding are stored as protobuf. */
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    private SQLiteEventStore() {
    }

    /** Applies the function to the cursor and closes the cursor afterwards. */
    public static <T> T tryWithCursor(android.database.Cursor cursor, Function<android.database.Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** One step of a store operation. */
    public interface Function<T, U> {
        U apply(T input);
    }
}
