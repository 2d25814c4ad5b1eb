// Stand-in for ExoPlayer's DrmSessionManager: prepare/release calls only (no DRM session is opened).
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {
    DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager() {};

    default void prepare() {}

    default void release() {}

    /** A reference to a DRM session, released when the media no longer needs it. */
    interface DrmSessionReference {
        DrmSessionReference EMPTY = () -> { };
        void release();
    }
}
