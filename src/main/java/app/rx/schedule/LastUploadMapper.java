package app.rx.schedule;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

/**
 * Reads the time of the last metrics upload and makes the window from it to now. The kind tells the callers
 * apart; both read the same column.
 */
public final class LastUploadMapper implements SQLiteEventStore.Function<Cursor, TimeWindow> {
    public final long currentTimeMillis;
    public final int kind;

    public LastUploadMapper(long currentTimeMillis, int kind) {
        this.currentTimeMillis = currentTimeMillis;
        this.kind = kind;
    }

    @Override
    public TimeWindow apply(Cursor cursor) {
        // The state table has one row; without it the window starts now.
        long start = cursor.moveToNext() ? cursor.getLong(0) : currentTimeMillis;
        return new TimeWindow(start, currentTimeMillis);
    }
}
