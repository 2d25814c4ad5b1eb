/*
 * Holds a channel row as ContentValues plus an optional logo bitmap. fromCursor copies the
 * projection columns that are present and non-null, reading _id as a long, browsable as an int and
 * the rest as strings, and always leaves the logo null. toContentValues strips _id and browsable
 * before a write. Builder copies the values when it is created and again on build, so a builder
 * and the channels it builds do not share one map.
 */
package tvchannels;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;

/**
 * A preview channel of the TV provider (a row of the app on the TV's home screen), held as the
 * provider's column values.
 */
public final class TvChannel {
    public final ContentValues values;
    public final Bitmap logo;

    public TvChannel(ContentValues values, Bitmap logo) {
        this.values = values;
        this.logo = logo;
    }

    public static final class Columns {
        public static final String[] PROJECTION = {
                "_id", "type", "display_name", "description", "app_link_intent_uri", "internal_provider_id", "browsable"
        };

        private Columns() {
        }
    }

    /** Reads a row of the channels table queried with Columns.PROJECTION. */
    public static TvChannel fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        for (String column : Columns.PROJECTION) {
            int index = cursor.getColumnIndex(column);
            // A column the cursor lacks, or a null cell, is left out, so getters return null, or
            // -1 for the id, instead of failing.
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            if (column.equals("_id")) {
                values.put(column, cursor.getLong(index));
            } else if (column.equals("browsable")) {
                values.put(column, cursor.getInt(index));
            } else {
                values.put(column, cursor.getString(index));
            }
        }
        return new TvChannel(values, null);
    }

    public long getId() {
        Long id = values.getAsLong("_id");
        // -1 marks a channel with no stored id, such as one made by a Builder and not yet
        // inserted.
        return id == null ? -1L : id;
    }

    public String getInternalProviderId() {
        return values.getAsString("internal_provider_id");
    }

    /** The values to insert or update: all but the row id. */
    public ContentValues toContentValues() {
        ContentValues copy = new ContentValues(values);
        copy.remove("_id");
        // browsable is dropped along with _id, so an update leaves the provider's browsable flag
        // as it is.
        copy.remove("browsable");
        return copy;
    }

    public static final class Builder {
        public Bitmap logo;
        public final ContentValues values;

        public Builder() {
            values = new ContentValues();
            // New channels default to the preview type; callers may overwrite it through values
            // before build.
            values.put("type", "TYPE_PREVIEW");
        }

        public Builder(TvChannel other) {
            values = new ContentValues(other.values);
            logo = other.logo;
        }

        public TvChannel build() {
            // Copying here means later changes to the builder do not reach channels already built.
            return new TvChannel(new ContentValues(values), logo);
        }
    }
}
