package app.util.bundle;

import android.os.Bundle;

import logging.LogFactory;

public final class BundleWrapper {
    public static final LogFactory logger = LogFactory.getInstance();
    public final Bundle bundle;

    /**
     * Creates a new bundle wrapper with a new underlying bundle.
     */
    public BundleWrapper() {
        Bundle copy = new Bundle();
        // Holds its own clone, so later puts into the original bundle do not show here.
        bundle = (Bundle) copy.clone();
    }

    /**
     * Creates a new bundle wrapper holding a copy of the given bundle.
     */
    public BundleWrapper(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }

    /**
     * Returns true if the key exists in the wrapped {@link Bundle}.
     *
     * @param key the key to check.
     * @return true if the key exists in the wrapped bundle.
     */
    public boolean hasKey(String key) {
        // A null key returns false without being looked up.
        return key != null && bundle.containsKey(key);
    }
}
