/*
 * Schema upgrade step that adds a nullable extras BLOB column to transport_contexts and replaces
 * its unique index with one over backend name, priority and extras together.
 */
package app.rx.schedule;

import android.database.sqlite.SQLiteDatabase;

public final class ContextsExtrasMigration implements Migration {
    public static final ContextsExtrasMigration INSTANCE;

    static {
        ContextsExtrasMigration contextsExtrasMigration = new ContextsExtrasMigration();
        INSTANCE = contextsExtrasMigration;
    }

    @Override
    public final void upgrade(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        // The old index is dropped only after the replacement exists.
        database.execSQL("DROP INDEX contexts_backend_priority");
    }
}
