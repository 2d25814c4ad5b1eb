package chunk;

import android.net.Uri;

/** A loaded manifest: for each group of the stream, the URIs of its chunks in play order. */
public final class ManifestInfo {
    public final Uri[][] chunkUris;
    public final int groupCount;

    public ManifestInfo(Uri[][] chunkUris) {
        this.chunkUris = chunkUris;
        this.groupCount = chunkUris.length;
    }
}
