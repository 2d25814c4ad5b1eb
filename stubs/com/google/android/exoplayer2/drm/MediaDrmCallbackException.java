// Stand-in for ExoPlayer's MediaDrmCallbackException: a failed DRM request.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class MediaDrmCallbackException extends IOException {
    public final DataSpec dataSpec;

    /**
     * ExoPlayer's also keeps response headers and redirect URI.
     */
    public MediaDrmCallbackException(DataSpec dataSpec, Throwable cause) {
        super(cause);
        this.dataSpec = dataSpec;
    }
}
