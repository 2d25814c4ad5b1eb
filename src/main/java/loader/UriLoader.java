package loader;

import android.net.Uri;

/**
 * Loads URIs through its listener. A load is scheduled as a UriLoadTask, which is posted once and
 * then runs the load.
 */
public final class UriLoader {
    /** Told to load a URI. */
    public interface Listener {
        void onLoad(Uri uri);
    }

    public final Listener listener;

    public UriLoader(Listener listener) {
        this.listener = listener;
    }

    /** A posted load; scheduled stays true from posting until the load starts. */
    public static final class UriLoadTask {
        public final UriLoader loader;
        public boolean scheduled;
        /** The last URI this task loaded; null before the first load. */
        public Uri lastUri;

        public UriLoadTask(UriLoader loader) {
            this.loader = loader;
        }

        public void startLoading(Uri uri) {
            lastUri = uri;
            if (uri != null) {
                loader.listener.onLoad(uri);
            }
        }
    }
}
