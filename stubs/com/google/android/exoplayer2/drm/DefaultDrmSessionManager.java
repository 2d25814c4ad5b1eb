// Stand-in for ExoPlayer's DefaultDrmSessionManager: the session pre-acquire bookkeeping only.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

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
    public UUID uuid;
    public ExoMediaDrm.Provider exoMediaDrmProvider;
    public MediaDrmCallback callback;
    public HashMap<String, String> keyRequestParameters;
    public boolean multiSession;
    public int[] useDrmSessionsForClearContentTrackTypes;
    public boolean playClearSamplesWithoutKeys;
    public LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public long sessionKeepaliveMs;

    public DefaultDrmSessionManager() {}

    public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm.Provider exoMediaDrmProvider, MediaDrmCallback callback,
                                    HashMap<String, String> keyRequestParameters, boolean multiSession,
                                    int[] useDrmSessionsForClearContentTrackTypes, boolean playClearSamplesWithoutKeys,
                                    LoadErrorHandlingPolicy loadErrorHandlingPolicy, long sessionKeepaliveMs, Object unused) {
        this.uuid = uuid;
        this.exoMediaDrmProvider = exoMediaDrmProvider;
        this.callback = callback;
        this.keyRequestParameters = keyRequestParameters;
        this.multiSession = multiSession;
        this.useDrmSessionsForClearContentTrackTypes = useDrmSessionsForClearContentTrackTypes;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.sessionKeepaliveMs = sessionKeepaliveMs;
    }

    @Override
    public void prepare() {
        // Only counts here; ExoPlayer's first prepare also acquires the ExoMediaDrm from the
        // provider.
        activeCount++;
    }

    @Override
    public void release() {
        // Only counts down here; ExoPlayer's releases the ExoMediaDrm when the count reaches zero.
        if (activeCount > 0) activeCount--;
    }

    public void setPlayer(Looper playbackLooper) {
        this.playbackLooper = playbackLooper;
    }

    /** Opens a session for the format on the playback looper; a format without DRM data needs none. */
    public DrmSession acquireSession(Looper looper, EventDispatcher eventDispatcher, Format format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        // Any non-null format gets a session here whatever its DRM data, and the retry flag is
        // ignored; ExoPlayer's gives null or a placeholder for a format without DRM init data.
        return format == null ? null : new DrmSession(format, looper);
    }
}
