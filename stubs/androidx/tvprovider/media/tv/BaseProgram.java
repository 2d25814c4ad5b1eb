// Stand-in for androidx.tvprovider.media.tv.BaseProgram (tvprovider 1.0.0, not served here): a program row held as ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public abstract class BaseProgram {
    protected ContentValues mValues;

    BaseProgram(Builder<?> builder) {
        this.mValues = builder.mValues;
    }

    public long getId() {
        Long id = mValues.getAsLong(TvContractCompat.BaseTvColumns._ID);
        return id == null ? -1 : id;
    }

    public String getContentId() {
        return mValues.getAsString("content_id");
    }

    public String getTitle() {
        return mValues.getAsString("title");
    }

    /** A copy of the row's values, for inserting or updating it in the provider. */
    public ContentValues toContentValues() {
        return new ContentValues(mValues);
    }

    @Override
    public String toString() {
        return "Program{" + mValues.toString() + "}";
    }

    /** Copies every column of the cursor's current row into the builder's values. */
    static void setFieldsFromCursor(Cursor cursor, Builder<?> builder) {
        // Unlike the library, which reads only its known program columns by name, this stub copies
        // every column of the cursor under the cursor's own names and types, so unknown columns
        // and nulls land in the values too.
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String column = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    builder.mValues.putNull(column);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    builder.mValues.put(column, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    builder.mValues.put(column, cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    builder.mValues.put(column, cursor.getBlob(i));
                    break;
                default:
                    builder.mValues.put(column, cursor.getString(i));
                    break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder> {
        protected ContentValues mValues;

        public Builder() {
            this.mValues = new ContentValues();
        }

        public Builder(BaseProgram other) {
            this.mValues = new ContentValues(other.mValues);
        }

        public T setId(long id) {
            mValues.put(TvContractCompat.BaseTvColumns._ID, id);
            return (T) this;
        }

        public T setContentId(String contentId) {
            mValues.put("content_id", contentId);
            return (T) this;
        }

        public T setTitle(String title) {
            mValues.put("title", title);
            return (T) this;
        }

        public T setDescription(String description) {
            mValues.put("short_description", description);
            return (T) this;
        }

        public T setPosterArtUri(Uri posterArtUri) {
            mValues.put("poster_art_uri", posterArtUri == null ? null : posterArtUri.toString());
            return (T) this;
        }

        public T setDurationMillis(int duration) {
            mValues.put("duration_millis", duration);
            return (T) this;
        }
    }
}
