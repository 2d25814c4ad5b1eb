// Stand-in for androidx.tvprovider.media.tv.Channel (tvprovider 1.0.0, not served here): a row of the channels table.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;

public final class Channel {
    /** The columns read back from the provider (null asks for all of them). */
    public static final String[] PROJECTION = null;

    final ContentValues mValues;

    Channel(ContentValues values) {
        this.mValues = values;
    }

    public long getId() {
        Long id = mValues.getAsLong(TvContractCompat.BaseTvColumns._ID);
        return id == null ? -1 : id;
    }

    public String getInputId() {
        return mValues.getAsString("input_id");
    }

    public String getDisplayName() {
        return mValues.getAsString("display_name");
    }

    public ContentValues toContentValues() {
        return new ContentValues(mValues);
    }

    public static Channel fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        // Unlike the library, which reads its known channel columns by name, this stub copies
        // every column; a FLOAT column falls to the last branch and is stored as a string.
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String column = cursor.getColumnName(i);
            if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                values.put(column, cursor.getLong(i));
            } else if (cursor.getType(i) == Cursor.FIELD_TYPE_NULL) {
                values.putNull(column);
            } else if (cursor.getType(i) == Cursor.FIELD_TYPE_BLOB) {
                values.put(column, cursor.getBlob(i));
            } else {
                values.put(column, cursor.getString(i));
            }
        }
        return new Channel(values);
    }

    @Override
    public String toString() {
        return "Channel{" + mValues.toString() + "}";
    }
}
