// Stand-in for ExoPlayer's DefaultDrmSessionManager: the session pre-acquire bookkeeping only.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import com.google.android.exoplayer2.Format;

import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultDrmSessionManager implements DrmSessionManager {
    /** A session opened for a format ahead of playback. */
    public static final class DrmSession {
        public final Format format;
        public final Looper looper;

        public DrmSession(Format format, Looper looper) {
            this.format = format;
            this.looper = looper;
        }
    }

    /** Listener side of DRM session events. */
    public static final class EventDispatcher {
    }

    /** A session reference taken before playback; released when it is no longer needed. */
    public static final class PreacquiredSessionReference {
        public final DefaultDrmSessionManager tracker;
        public final EventDispatcher eventDispatcher;
        public DrmSession session;
        public boolean released;

        public PreacquiredSessionReference(DefaultDrmSessionManager tracker, EventDispatcher eventDispatcher) {
            this.tracker = tracker;
            this.eventDispatcher = eventDispatcher;
        }

        public void release() {
            released = true;
            session = null;
            tracker.holders.remove(this);
        }
    }

    public final Set<PreacquiredSessionReference> holders = new LinkedHashSet<>();
    /** How many prepare calls are not yet matched by a release. */
    public int activeCount;
    public Looper playbackLooper;

    @Override
    public void prepare() {
        activeCount++;
    }

    @Override
    public void release() {
        if (activeCount > 0) activeCount--;
    }

    public void setPlayer(Looper playbackLooper) {
        this.playbackLooper = playbackLooper;
    }

    /** Opens a session for the format on the playback looper; a format without DRM data needs none. */
    public DrmSession acquireSession(Looper looper, EventDispatcher eventDispatcher, Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return format == null ? null : new DrmSession(format, looper);
    }
}
