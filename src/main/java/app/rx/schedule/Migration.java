package app.rx.schedule;

import android.database.sqlite.SQLiteDatabase;

/**
 * One step of the event store's schema: brings a database at the previous version up to this one.
 */
public interface Migration {
    void upgrade(SQLiteDatabase database);
}
