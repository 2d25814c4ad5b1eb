// Stand-in for androidx.tvprovider.media.tv.PreviewProgram (tvprovider 1.0.0, not served here): a row of the preview programs table.
package androidx.tvprovider.media.tv;

import android.database.Cursor;

public final class PreviewProgram extends BasePreviewProgram {
    /** The columns read back from the provider (null asks for all of them). */
    public static final String[] PROJECTION = null;

    PreviewProgram(Builder builder) {
        super(builder);
    }

    public long getChannelId() {
        Long id = mValues.getAsLong("channel_id");
        return id == null ? -1 : id;
    }

    public static PreviewProgram fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        BaseProgram.setFieldsFromCursor(cursor, builder);
        return builder.build();
    }

    public static final class Builder extends BasePreviewProgram.Builder<Builder> {
        public Builder() {
        }

        public Builder(PreviewProgram other) {
            super(other);
        }

        public Builder setChannelId(long channelId) {
            mValues.put("channel_id", channelId);
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(this);
        }
    }
}
