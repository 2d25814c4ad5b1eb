package tvchannels;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A preview program of the TV provider (a card in a home-screen channel), held as the provider's
 * column values.
 */
public final class TvProgram {
    public static final String[] PROJECTION = {
            "_id", "channel_id", "type", "title", "short_description", "poster_art_uri", "duration_millis",
            "intent_uri", "content_rating", "internal_provider_id"
    };

    public final ContentValues values;

    public TvProgram(ContentValues values) {
        this.values = values;
    }

    /** Reads a row of the preview programs table queried with PROJECTION. */
    public static TvProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        for (String column : PROJECTION) {
            int index = cursor.getColumnIndex(column);
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            switch (column) {
                case "_id":
                case "channel_id":
                case "duration_millis":
                    values.put(column, cursor.getLong(index));
                    break;
                case "type":
                    values.put(column, cursor.getInt(index));
                    break;
                default:
                    values.put(column, cursor.getString(index));
                    break;
            }
        }
        return new TvProgram(values);
    }

    public long getId() {
        Long id = values.getAsLong("_id");
        return id == null ? -1L : id;
    }

    public long getChannelId() {
        Long id = values.getAsLong("channel_id");
        return id == null ? -1L : id;
    }

    public String getInternalProviderId() {
        return values.getAsString("internal_provider_id");
    }

    /** The values to insert or update: all but the row id. */
    public ContentValues toContentValues() {
        ContentValues copy = new ContentValues(values);
        copy.remove("_id");
        return copy;
    }
}
