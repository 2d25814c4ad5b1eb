// Stand-in for ExoPlayer's HlsMediaSource: a media source for an HLS uri (nothing is loaded).
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;

public final class HlsMediaSource extends BaseMediaSource {
    private HlsMediaSource(MediaItem mediaItem, DrmSessionManagerProvider provider) { super(mediaItem, provider); }

    public static final class Factory implements MediaSourceFactory {
        private final HlsDataSourceFactory dataSourceFactory;
        private DrmSessionManagerProvider drmSessionManagerProvider;

        public Factory(HlsDataSourceFactory dataSourceFactory) { this.dataSourceFactory = dataSourceFactory; }

        @Override public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            this.drmSessionManagerProvider = provider;
            return this;
        }

        /**
         * Keeps only item and DRM provider; the HLS data source factory goes unused and nothing
         * loads, unlike ExoPlayer.
         */
        @Override public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, drmSessionManagerProvider);
        }
    }
}
