// Stand-in for ExoPlayer's IMA extension ImaAdsLoader: no ad service, so each ad request ends in an AdErrorEvent ("no ad").
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImaAdsLoader implements AdsLoader {
    private final AdEvent.AdEventListener adEventListener;
    private final AdErrorEvent.AdErrorListener adErrorListener;
    private final List<String> adMediaMimeTypes;
    private Player player;
    private boolean released;

    private ImaAdsLoader(Builder builder) {
        this.adEventListener = builder.adEventListener;
        this.adErrorListener = builder.adErrorListener;
        this.adMediaMimeTypes = builder.adMediaMimeTypes;
    }

    @Override public void setPlayer(Player player) { this.player = player; }

    public Player getPlayer() { return player; }

    /**
     * Called when an AdsMediaSource is prepared. The ad request gets an empty answer, so the error
     * listener hears VAST_EMPTY_RESPONSE and the content plays without ads.
     */
    @Override public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId) {
        if (released || adErrorListener == null) return;
        final AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "No ad in the ad response");
        adErrorListener.onAdError(new AdErrorEvent() {
            @Override public AdError getError() { return error; }
            @Override public Object getUserRequestContext() { return adsId; }
        });
    }

    /** Skips the playing ad; the stand-in never plays one (every ad request answers "no ad"), so there is none to skip. */
    public void skipAd() {}

    @Override public void release() {
        released = true;
        player = null;
    }

    public static final class Builder {
        private final Context context;
        private AdEvent.AdEventListener adEventListener;
        private AdErrorEvent.AdErrorListener adErrorListener;
        private List<String> adMediaMimeTypes;

        public Builder(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) { this.adEventListener = adEventListener; return this; }

        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener) { this.adErrorListener = adErrorListener; return this; }

        public Builder setAdMediaMimeTypes(List<String> adMediaMimeTypes) {
            this.adMediaMimeTypes = Collections.unmodifiableList(new ArrayList<>(adMediaMimeTypes));
            return this;
        }

        public ImaAdsLoader build() { return new ImaAdsLoader(this); }
    }
}
