// Stand-in for androidx.tvprovider.media.tv.BasePreviewProgram (tvprovider 1.0.0, not served here): preview-program columns.
package androidx.tvprovider.media.tv;

import android.net.Uri;

/**
 * Only the intent URI can be read back here; the library's class also has getters for its other
 * preview-program columns.
 */
public abstract class BasePreviewProgram extends BaseProgram {
    BasePreviewProgram(Builder<?> builder) {
        super(builder);
    }

    public Uri getIntentUri() {
        String uri = mValues.getAsString("intent_uri");
        return uri == null ? null : Uri.parse(uri);
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder> extends BaseProgram.Builder<T> {
        public Builder() {
        }

        public Builder(BasePreviewProgram other) {
            super(other);
        }

        public T setType(int type) {
            mValues.put("type", type);
            return (T) this;
        }

        public T setPosterArtAspectRatio(int ratio) {
            mValues.put("poster_art_aspect_ratio", ratio);
            return (T) this;
        }

        public T setIntentUri(Uri intentUri) {
            mValues.put("intent_uri", intentUri == null ? null : intentUri.toString());
            return (T) this;
        }

        public T setGenre(String genre) {
            mValues.put("genre", genre);
            return (T) this;
        }
    }
}
