/*
 * Builds and starts playback of a DASH stream described by an AdsListener item, with optional DRM
 * and optional ads. loadMediaItem resets the license token, builds OkHttp-backed segment and
 * manifest data sources that share one client, and builds the DASH source. For encrypted items it
 * wires in the player's DrmSessionManager through SourceProviderAdapter. When adsUrl is non-empty
 * it wraps the source in an IMA AdsMediaSource, then prepares the player. Last, if a
 * ManifestSource is available, it separately loads the manifest and reports to a per-load Handler.
 */
package player.drm;

import ads.player.AbstractWinkPlayer;
import ads.player.PlayerSettings;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.audiofocus.FocusAttachable;
import app.http.HttpClientProvider;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;

import content.AdsListener;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import license.ContentTokenProvider;

import logging.Logger2;

import okhttp3.OkHttpClient;

import player3.ManifestSource;
import player3.SessionHeaderInterceptor;

import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.DefaultLoadControl;

public final class DashPlayer extends AbstractWinkPlayer {
    public final DrmSessionManager drmSessionManager;
    public final String userAgentName;
    /**
     * Its tokenProvider is replaced on every loadMediaItem call, so key requests carry the token
     * for the most recently loaded item. Before the first load, the callback rejects key requests.
     */
    public final LicenseCallback drmCallback;
    /**
     * Attached only to the segment data source below, so manifest downloads are not reported to
     * this listener.
     */
    public final TransferListener dataSourceFactory;
    public final Context context;
    public final PlayerSettings prefs;
    public final SessionHeaderInterceptor playerHeadersProvider;
    /**
     * Recreated on every load and passed to the manifest load that loadMediaItem starts at its
     * end.
     */
    public Handler manifestHandler;

    public DashPlayer(Context context, String userAgentName, RenderersFactory renderersFactory, com.google.android.exoplayer2.trackselection.DefaultTrackSelector bandwidthMeter, DefaultLoadControl trackSelector, TransferListener dataSourceFactory, com.google.android.exoplayer2.upstream.DefaultBandwidthMeter cacheDataSourceFactory, FocusAttachable focusAttachable, DrmSessionManager drmSessionManager, LicenseCallback drmCallback, PlayerSettings prefs, ManifestSource manifestSource, SessionHeaderInterceptor playerHeadersProvider) {
        // The superclass receives the renderer, track, load, bandwidth, focus and manifest
        // collaborators. This class keeps only what it needs to build sources and license
        // requests.
        super(context, renderersFactory, bandwidthMeter, trackSelector, cacheDataSourceFactory, focusAttachable, manifestSource);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userAgentName, "userAgentName");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(playerHeadersProvider, "playerHeadersProvider");
        this.context = context;
        this.userAgentName = userAgentName;
        this.dataSourceFactory = dataSourceFactory;
        this.drmSessionManager = drmSessionManager;
        this.drmCallback = drmCallback;
        this.prefs = prefs;
        this.playerHeadersProvider = playerHeadersProvider;
    }

    @Override
    public void loadMediaItem(AdsListener contentInfo, boolean resetPosition, boolean extraFlag) {
        Intrinsics.checkNotNullParameter(contentInfo, "contentInfo");
        Logger2.tree.log(contentInfo.url);
        // A fresh handler per load, whose callback is a ManifestLoadedCallback bound to this
        // player. It is assigned first so it exists when the manifest load below needs it.
        this.manifestHandler = new Handler(new ManifestLoadedCallback(this));
        this.setSourceUri(Uri.parse(contentInfo.url));
        // Set before prepare(), so any key request that the DRM session issues during preparation
        // already has this item's token.
        this.drmCallback.tokenProvider = new ContentTokenProvider(contentInfo, this.prefs, this.userAgentName);
        // One client, built around the session header interceptor, serves both segment and
        // manifest requests. Both factories also send the same user agent and identity headers.
        OkHttpClient createHttpClient = HttpClientProvider.INSTANCE.createHttpClient(this.playerHeadersProvider);
        com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource.Factory chunkDataSourceFactory = new com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource.Factory(createHttpClient);
        chunkDataSourceFactory.setUserAgent(this.userAgentName);
        chunkDataSourceFactory.setDefaultRequestProperties(this.playerHeadersProvider.getIdentityHeaders());
        chunkDataSourceFactory.setTransferListener(this.dataSourceFactory);
        DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(chunkDataSourceFactory);
        com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource.Factory manifestDataSourceFactory = new com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource.Factory(createHttpClient);
        manifestDataSourceFactory.setUserAgent(this.userAgentName);
        manifestDataSourceFactory.setDefaultRequestProperties(this.playerHeadersProvider.getIdentityHeaders());
        DashMediaSource.Factory factory = new DashMediaSource.Factory(chunkSourceFactory, manifestDataSourceFactory);
        // Only encrypted items get the manager, and it is prepared before the provider (variant 0)
        // is handed to the factory.
        if (contentInfo.isCrypted) {
            this.drmSessionManager.prepare();
            factory.setDrmSessionManagerProvider(new SourceProviderAdapter(this, 0));
        }
        Uri uri = this.getSourceUri();
        Intrinsics.checkNotNull(uri);
        DashMediaSource source = factory.createMediaSource(MediaItem.fromUri(uri));
        String str = contentInfo.adsUrl;
        // A non-empty adsUrl wraps the content in an AdsMediaSource. An empty one plays the DASH
        // source on its own.
        if ((str.length() > 0 ? 1 : 0) != 0) {
            Map<String, String> headers = Collections.emptyMap();
            // The adsUrl string itself is encoded into a text/xml data URI, so the ads loader
            // reads it as the ad response instead of requesting it over the network.
            Uri adTagUri = com.google.android.exoplayer2.util.Util.getDataUriFromString("text/xml", str);
            if (adTagUri == null) {
                throw new IllegalStateException("The uri must be set.");
            }
            // A GET (method 1) of the whole data URI from position 0, with unbounded length (-1),
            // no body and no headers.
            DataSpec adTagDataSpec = new DataSpec(adTagUri, 0L, 1, null, headers, 0L, -1L, null, 0, null);
            // Ad media loads through a plain DefaultHttpDataSource, not the shared OkHttp client,
            // so ad requests lack the identity headers. Variant 1 supplies the DRM manager here
            // whether or not the content is encrypted.
            DefaultMediaSourceFactory adMediaSourceFactory = new DefaultMediaSourceFactory(new DefaultHttpDataSource.Factory(), new DefaultExtractorsFactory());
            adMediaSourceFactory.setDrmSessionManagerProvider(new SourceProviderAdapter(this, 1));
            // ImaAdsLoader must know its player before that player is prepared, so this happens
            // before setMediaSource and prepare().
            getAdsLoader().setPlayer(this);
            Integer adsId = 0;
            com.google.android.exoplayer2.ext.ima.ImaAdsLoader adsLoader = getAdsLoader();
            setMediaSource(new AdsMediaSource(source, adTagDataSpec, adsId, adMediaSourceFactory, adsLoader, this.getPlayerState()), resetPosition);
        } else {
            setMediaSource(source, resetPosition);
        }
        // Runs after either branch has set the media source.
        prepare();
        // The extra manifest load happens only when this getter returns a ManifestSource. It
        // fetches contentInfo.url again and reports through manifestHandler.
        ManifestSource nManifestSource = this.getAudioFocusManager();
        if (nManifestSource != null) {
            String url = contentInfo.url;
            Handler handler = this.manifestHandler;
            // manifestHandler was assigned at the start of this call, so this throw is reached
            // only if the field was cleared in between.
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadManifestHandler");
                throw null;
            }
            nManifestSource.load(url, handler);
        }
    }
}
