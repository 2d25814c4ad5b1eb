package player2;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.Collections;
import java.util.Map;

import adsource.ChunkSourceManager;

import app.audiofocus.FocusAttachable;

import content.AdsListener;

import core.MediaEntry;
import core.RendererProvider;
import core.TrackChooser;

import datasource.BufferAllocator;
import datasource.CachingDataSource;
import datasource.DataRequest;
import datasource.DataTransferListener;
import datasource.HttpSource;

import extractor.StandardExtractors;

import hlsdata.HlsDataSourceProvider;

import app.http.HttpClientProvider;

import httpclient.HttpClientSource;

import mediasource.AdMediaSourceFactory;

import meter.BandwidthGauge;

import player.AbstractPlayer;

import player3.SessionHeaderInterceptor;

import util.AppUtils;

/**
 * Player for HLS streams, optionally wrapped with ads described by inline VAST XML.
 */
public final class HlsPlaybackSource extends AbstractPlayer {
    public final Context context;
    public final String userAgent;
    public final DataTransferListener dataSourceFactory;
    public final SessionHeaderInterceptor headersProvider;

    public HlsPlaybackSource(Context context, String userAgentName, RendererProvider renderersFactory,
                             BandwidthGauge bandwidthMeter, TrackChooser trackSelector,
                             DataTransferListener dataSourceFactory, BufferAllocator allocator,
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
        // Stored before the source is built, so the player keeps the address of the current
        // content.
        sourceUri = parse;
        HttpClientProvider httpClientProvider = HttpClientProvider.INSTANCE;
        Context context = this.context;
        DataTransferListener dataSourceFactory = this.dataSourceFactory;
        String userAgent = this.userAgent;
        SessionHeaderInterceptor headersProvider = this.headersProvider;
        // The HTTP client carries the session header interceptor, and the same headers are also
        // set as default request headers on the factory.
        HttpClientSource.Factory builder = new HttpClientSource.Factory(httpClientProvider.createHttpClient(headersProvider));
        builder.userAgent = userAgent;
        builder.transferListener = dataSourceFactory;
        builder.setRequestHeaders(headersProvider.getHeaders());
        // Wraps the HTTP factory. Both layers report transfers to the same listener.
        CachingDataSource.Factory dataSourceFactory2 = new CachingDataSource.Factory(context, builder);
        dataSourceFactory2.transferListener = dataSourceFactory;
        HlsMediaSource buildMediaSource = new HlsMediaSource.Factory(new HlsDataSourceProvider(dataSourceFactory2)).e(MediaEntry.fromUri(parse));
        // Any non-empty VAST text switches to the ad-aware source. An empty string plays the
        // stream alone.
        if ((contentInfo.adsUrl.length() > 0) != false) {
            Map<String, String> e = Collections.emptyMap();
            // The VAST XML travels as a data URI, so the ad source reads it from memory rather
            // than from the network.
            Uri u = AppUtils.dataUriFromString("text/xml", contentInfo.adsUrl);
            if (u == null) {
                throw new IllegalStateException("The uri must be set.");
            }
            DataRequest dataSpec = new DataRequest(u, 0L, 1, null, e, 0L, -1L, null, 0, null);
            HttpSource.Factory chunkFactory = new HttpSource.Factory();
            AdMediaSourceFactory dataSourceFactory3 = new AdMediaSourceFactory(chunkFactory, new StandardExtractors());
            // The ads loader is bound to this player before the ad source that uses it is created.
            getAdsLoader().attachPlayer(this);

            ChunkSourceManager mediaSource2 = new ChunkSourceManager(buildMediaSource, dataSpec, 0, dataSourceFactory3, getAdsLoader(), playerState);
            loadMediaSource(mediaSource2, startPlayback);
        } else {
            loadMediaSource(buildMediaSource, startPlayback);
        }
        // Prepared only after a source is loaded, in both branches.
        preparePlayer();
    }
}
