/*
 * Player that loads an HLS stream, optionally wrapped with ads, on each loadMediaItem call. Every
 * load builds a fresh OkHttp-backed data source carrying the user agent and identity headers,
 * reports transfers to the stored bandwidth meter, and creates an HlsMediaSource for the content
 * URL. A non-empty adsUrl wraps that source in an AdsMediaSource using the superclass's ads loader
 * and player state; the result is set as the media source and prepare() follows.
 */
package player2;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.Collections;
import java.util.Map;

import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import app.audiofocus.FocusAttachable;

import content.AdsListener;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.DefaultLoadControl;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;

import app.http.HttpClientProvider;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import ads.player.AbstractWinkPlayer;

import player3.SessionHeaderInterceptor;

import com.google.android.exoplayer2.util.Util;

public final class HlsPlaybackSource extends AbstractWinkPlayer {
    public final Context context;
    public final String userAgent;
    public final DefaultBandwidthMeter dataSourceFactory;
    public final SessionHeaderInterceptor headersProvider;

    /**
     * Most collaborators pass straight to the superclass; context, user agent, bandwidth meter and
     * header source are kept because loadMediaItem rebuilds its data sources on every call.
     */
    public HlsPlaybackSource(Context context, String userAgentName, RenderersFactory renderersFactory,
                             DefaultTrackSelector bandwidthMeter, DefaultLoadControl trackSelector,
                             DefaultBandwidthMeter dataSourceFactory, DefaultBandwidthMeter allocator,
                             FocusAttachable focusAttachable,
                             SessionHeaderInterceptor playerHeadersProvider) {
        super(context, renderersFactory, bandwidthMeter, trackSelector, allocator, focusAttachable,
                null);
        this.context = context;
        this.userAgent = userAgentName;
        this.dataSourceFactory = dataSourceFactory;
        this.headersProvider = playerHeadersProvider;
    }

    @Override
    public void loadMediaItem(AdsListener contentInfo,
                              boolean startPlayback, boolean resetPosition) {
        Uri parse = Uri.parse(contentInfo.url);
        setSourceUri(parse);
        HttpClientProvider httpClientProvider = HttpClientProvider.INSTANCE;
        // The header source configures the HTTP client, and its identity headers also become
        // default request properties, so every HLS request carries them.
        OkHttpDataSource.Factory builder = new OkHttpDataSource.Factory(httpClientProvider.createHttpClient(headersProvider));
        builder.setUserAgent(userAgent);
        builder.setTransferListener(dataSourceFactory);
        builder.setDefaultRequestProperties(headersProvider.getIdentityHeaders());
        // DefaultDataSource sends http(s) URIs to the OkHttp factory and serves other schemes
        // itself; both factories report byte transfers to the bandwidth meter.
        DefaultDataSource.Factory dataSourceFactory2 = new DefaultDataSource.Factory(context, builder);
        dataSourceFactory2.setTransferListener(dataSourceFactory);
        HlsMediaSource buildMediaSource = new HlsMediaSource.Factory(new DefaultHlsDataSourceFactory(dataSourceFactory2)).createMediaSource(MediaItem.fromUri(parse));
        // Only a non-empty adsUrl enables ads; the field must not be null, since length() is
        // called on it.
        if ((contentInfo.adsUrl.length() > 0) != false) {
            Map<String, String> e = Collections.emptyMap();
            // The adsUrl string becomes the payload of a text/xml data URI, which the DataSpec
            // below passes to the ads loader as the ad tag.
            Uri u = Util.getDataUriFromString("text/xml", contentInfo.adsUrl);
            if (u == null) {
                throw new IllegalStateException("The uri must be set.");
            }
            DataSpec dataSpec = new DataSpec(u, 0L, 1, null, e, 0L, -1L, null, 0, null);
            DefaultHttpDataSource.Factory chunkFactory = new DefaultHttpDataSource.Factory();
            DefaultMediaSourceFactory dataSourceFactory3 = new DefaultMediaSourceFactory(chunkFactory, new DefaultExtractorsFactory());
            // The ads loader is attached to this player before the AdsMediaSource is built and
            // prepare() runs.
            getAdsLoader().setPlayer(this);

            // Ad media load through the plain DefaultHttpDataSource factory built above, not the
            // OkHttp factory with identity headers.
            AdsMediaSource mediaSource2 = new AdsMediaSource(buildMediaSource, dataSpec, 0, dataSourceFactory3, getAdsLoader(), getPlayerState());
            setMediaSource(mediaSource2, startPlayback);
        } else {
            setMediaSource(buildMediaSource, startPlayback);
        }
        // prepare() follows either branch, so each load is prepared against the newly set source.
        prepare();
    }
}
