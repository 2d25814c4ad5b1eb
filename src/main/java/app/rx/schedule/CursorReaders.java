package app.rx.schedule;

import android.database.Cursor;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.ArrayList;

/**
 * Cursor readers of the event store.
 */
public final class CursorReaders {
    /**
     * Joins the "bytes" column of every row, in cursor order, into one payload. The store writes a large payload
     * as numbered chunks, and the query orders them by sequence number.
     */
    public static final SQLiteEventStore.Function<Cursor, byte[]> PAYLOAD_BYTES = cursor -> {
        ArrayList<byte[]> chunks = new ArrayList<>();
        int total = 0;
        while (cursor.moveToNext()) {
            byte[] chunk = cursor.getBlob(0);
            chunks.add(chunk);
            total += chunk.length;
        }
        byte[] payload = new byte[total];
        int offset = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, payload, offset, chunk.length);
            offset += chunk.length;
        }
        return payload;
    };

    private CursorReaders() {
    }
}
