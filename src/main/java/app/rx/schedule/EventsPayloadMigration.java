/*
 * Schema upgrade step that adds a nullable payload_encoding TEXT column to the events table, so
 * existing rows hold NULL there until written.
 */
package app.rx.schedule;

import android.database.sqlite.SQLiteDatabase;

public final class EventsPayloadMigration implements Migration {
    public static final EventsPayloadMigration INSTANCE;

    static {
        EventsPayloadMigration eventsPayloadMigration = new EventsPayloadMigration();
        INSTANCE = eventsPayloadMigration;
    }

    @Override
    public final void upgrade(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
