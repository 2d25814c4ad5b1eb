// Stand-in for the data transport's SQLiteEventStore: the payload encoding, its step function type, and the
// store's database, limits and drop records.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;

import javax.inject.Provider;

public final class SQLiteEventStore {
    /** Events without an encoding are stored as protobuf. */
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    public final Clock wallClock;
    public final Clock clock;
    public final EventStoreConfig config;
    private final SQLiteOpenHelper schemaManager;
    /** The app's package name, reported as the metrics' namespace. */
    public final Provider<String> packageName;

    public SQLiteEventStore(Clock wallClock, Clock clock, EventStoreConfig config, SQLiteOpenHelper schemaManager,
            Provider<String> packageName) {
        this.wallClock = wallClock;
        this.clock = clock;
        this.config = config;
        this.schemaManager = schemaManager;
        this.packageName = packageName;
    }

    public SQLiteDatabase getDb() {
        return schemaManager.getWritableDatabase();
    }

    /** The row id of the context in transport_contexts, or null when it has none yet. */
    public Long getTransportContextId(SQLiteDatabase db, TransportContext transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(transportContext.getBackendName());
        args.add(String.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
        if (transportContext.getExtras() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        return tryWithCursor(db.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null), cursor -> cursor.moveToNext() ? cursor.getLong(0) : null);
    }

    /** Adds count to the drops recorded for the log source and reason. */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            String[] args = {logSource, Integer.toString(reason.getNumber())};
            boolean known = tryWithCursor(db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                    args), cursor -> cursor.getCount() > 0);
            if (known) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count
                        + " WHERE log_source = ? AND reason = ?", args);
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Applies the function to the cursor and closes the cursor afterwards. */
    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** One metadata entry of a stored event. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Metadata && key.equals(((Metadata) other).key) && value.equals(((Metadata) other).value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() * 31 + value.hashCode();
        }
    }

    /** Produces a value, retried while the database is locked. */
    public interface Producer<T> {
        T produce();
    }

    /** One step of a store operation. */
    public interface Function<T, U> {
        U apply(T input);
    }
}
