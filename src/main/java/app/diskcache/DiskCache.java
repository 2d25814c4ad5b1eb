package app.diskcache;

import com.nytimes.android.external.cache3.CacheBuilder;
import com.nytimes.android.external.cache3.CacheLoader;
import com.nytimes.android.external.cache3.LoadingCache;

import java.io.File;
import java.io.IOException;

/**
 * A persistent disk backed key/value store.
 *
 */
public class DiskCache {

    /**
     * Create a disk-backed key/value store.
     *
     * @param file the location of the backing store
     *
     * @throws IOException Unable to create the parent directories of the backing store
     */
    public DiskCache(final File file) throws IOException {
        final CacheBuilder builder = CacheBuilder.newBuilder();
        builder.maximumSize(20L);
        final CacheLoader loader = new CacheLoader() {
            @Override
            public Object load(Object o) throws Exception {
                String directory = (String) o;
                return new CacheFile(file, directory);
            }
        };
        // At most 20 entries are kept; the least recently used go first.
        LoadingCache files = builder.build(loader);
        // Canonicalising first gives a bare relative name such as "cache.db" a real parent
        // directory; otherwise getParentFile would return null.
        final File parent = file.getCanonicalFile().getParentFile();
        if (parent != null) {
            // mkdirs returns false when the directory already exists, so success is checked with
            // isDirectory instead of that result.
            parent.mkdirs();
            if (!parent.isDirectory()) {
                throw new IOException("Unable to create parent directories of " + file);
            }
        }
    }
}
