package chunk;

import android.net.Uri;

/**
 * Keeps the chunks of a stream's groups in step with its manifest and loads them one at a time,
 * through the callback. A new manifest keeps the state of the chunks it still lists.
 */
public final class ChunkSourceManager {
    /** Told when a manifest load ended and when a chunk should be loaded. */
    public interface Callback {
        void onManifestLoaded(ChunkSourceManager manager, Uri manifestUri, long startTimeMs, int taskId, ChunkHolder holder);

        void onChunkLoadRequested(ChunkSourceManager manager, int groupIndex, Chunk chunk);
    }

    /** One chunk of a group: its URI and where its load stands. */
    public static final class Chunk {
        public final Uri uri;
        public boolean loading;
        public boolean loaded;

        public Chunk(Uri uri) {
            this.uri = uri;
        }
    }

    /** A manifest load in flight for a manager; a canceled one's result is dropped. */
    public static final class ChunkHolder {
        public final ChunkSourceManager manager;
        public volatile boolean canceled;

        public ChunkHolder(ChunkSourceManager manager) {
            this.manager = manager;
        }
    }

    public final Callback callback;
    public final Uri manifestUri;
    public final long startTimeMs;
    public final int taskId;
    public ManifestInfo manifest;
    public Chunk[][] chunks;

    public ChunkSourceManager(Callback callback, Uri manifestUri, long startTimeMs, int taskId) {
        this.callback = callback;
        this.manifestUri = manifestUri;
        this.startTimeMs = startTimeMs;
        this.taskId = taskId;
    }

    /** Rebuilds each group's chunks from the manifest, reusing the chunks it still lists. */
    public void updateChunks() {
        ManifestInfo info = manifest;
        if (info == null || chunks == null) {
            return;
        }
        for (int group = 0; group < info.groupCount; group++) {
            Chunk[] old = chunks[group];
            Uri[] uris = info.chunkUris[group];
            Chunk[] updated = new Chunk[uris.length];
            for (int i = 0; i < uris.length; i++) {
                Chunk reused = null;
                if (old != null) {
                    for (Chunk chunk : old) {
                        if (chunk != null && chunk.uri.equals(uris[i])) {
                            reused = chunk;
                            break;
                        }
                    }
                }
                updated[i] = reused != null ? reused : new Chunk(uris[i]);
            }
            chunks[group] = updated;
        }
    }

    /** Asks for the first chunk not loaded yet, unless a chunk is loading already. */
    public void startNextLoad() {
        if (chunks == null) {
            return;
        }
        for (Chunk[] group : chunks) {
            for (Chunk chunk : group) {
                if (chunk != null && chunk.loading) {
                    return;
                }
            }
        }
        for (int group = 0; group < chunks.length; group++) {
            for (Chunk chunk : chunks[group]) {
                if (chunk != null && !chunk.loaded) {
                    chunk.loading = true;
                    callback.onChunkLoadRequested(this, group, chunk);
                    return;
                }
            }
        }
    }

    /** Marks a chunk loaded and moves on to the next one. */
    public void onChunkLoaded(Chunk chunk) {
        chunk.loading = false;
        chunk.loaded = true;
        startNextLoad();
    }
}
