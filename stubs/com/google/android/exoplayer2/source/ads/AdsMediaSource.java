// Stand-in for ExoPlayer's AdsMediaSource: content source plus ad tag; the stand-in plays the content alone.
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSpec;

public final class AdsMediaSource implements MediaSource {
    /** Reports the preparation of one ad back to the ads loader. */
    public static final class AdPrepareListener {
        public final AdsMediaSource outer;

        public AdPrepareListener(AdsMediaSource outer) {
            this.outer = outer;
        }
    }

    private final MediaSource contentMediaSource;
    private final DataSpec adTagDataSpec;
    private final Object adsId;
    private final MediaSourceFactory adMediaSourceFactory;
    public final AdsLoader adsLoader;
    private final Object adViewProvider;

    public AdsMediaSource(MediaSource contentMediaSource, DataSpec adTagDataSpec, Object adsId,
                          MediaSourceFactory adMediaSourceFactory, AdsLoader adsLoader, Object adViewProvider) {
        this.contentMediaSource = contentMediaSource;
        this.adTagDataSpec = adTagDataSpec;
        this.adsId = adsId;
        this.adMediaSourceFactory = adMediaSourceFactory;
        this.adsLoader = adsLoader;
        this.adViewProvider = adViewProvider;
    }

    @Override public com.google.android.exoplayer2.MediaItem getMediaItem() { return contentMediaSource.getMediaItem(); }

    /** Called by the player on prepare: the ads loader requests the ads for the tag. */
    public void prepareAds() { adsLoader.start(this, adTagDataSpec, adsId); }
}
