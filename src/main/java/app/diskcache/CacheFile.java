package app.diskcache;

import java.io.File;

/**
 * One entry of the disk cache: the file at a path under the cache's location.
 */
public final class CacheFile {
    public final File root;
    public final String path;
    public final File file;

    public CacheFile(File root, String path) {
        this.root = root;
        this.path = path;
        this.file = new File(root, path);
    }

    public boolean exists() {
        return this.file.exists();
    }
}
