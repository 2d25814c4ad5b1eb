// Stand-in for ExoPlayer's DrmSessionEventListener: DRM session events (the stand-in opens no session).
package com.google.android.exoplayer2.drm;

import java.util.concurrent.CopyOnWriteArrayList;

public interface DrmSessionEventListener {
    default void onDrmKeysLoaded(int windowIndex) {
    }

    default void onDrmSessionManagerError(int windowIndex, com.google.android.exoplayer2.source.MediaPeriodId mediaPeriodId, Exception error) {
    }

    /** Sends DRM session events to the listeners of one window. */
    final class EventDispatcher {
        public final int windowIndex;
        public com.google.android.exoplayer2.source.MediaPeriodId mediaPeriodId;
        private final CopyOnWriteArrayList<DrmSessionEventListener> listeners = new CopyOnWriteArrayList<>();

        public EventDispatcher(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        public void addEventListener(DrmSessionEventListener listener) {
            listeners.add(listener);
        }

        public void drmKeysLoaded() {
            // Calls each listener directly on the calling thread; ExoPlayer's dispatcher posts
            // each call to the handler registered with that listener.
            for (DrmSessionEventListener listener : listeners) {
                listener.onDrmKeysLoaded(windowIndex);
            }
        }

        public void drmSessionManagerError(Exception error) {
            for (DrmSessionEventListener listener : listeners) {
                listener.onDrmSessionManagerError(windowIndex, mediaPeriodId, error);
            }
        }
    }
}
