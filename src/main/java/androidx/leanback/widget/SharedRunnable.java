/*
 * Carries one of fifteen unrelated deferred tasks as a single Runnable. Each constructor stores a
 * fixed selector in b and its three arguments, in order, in c, d and e. run() switches on the
 * selector, casts the three objects back to the types that constructor took, and performs the
 * task. The tasks are a playback row description bind, media player analytics and listener
 * dispatch, Firebase Performance metric logging, a Remote Config callback, card height measuring,
 * Retrofit callback delivery and DASH manifest loading. The fields are final and each constructor
 * sets all four together, so the selector always matches the stored types.
 */
package androidx.leanback.widget;

import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui.cards.CollectionTitleBlockCardView;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import logging.Logger2;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.android.exoplayer2.MediaPeriodQueue;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Format;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.perf.transport.TransportManager;
import com.google.android.exoplayer2.util.Util;
import player3.ManifestLoader;
import app.cards2.CollectionItemCardPresenter;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class SharedRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int b;
    /**
     * First constructor argument, stored untyped and cast back in run() according to b.
     */
    public final Object c;
    /**
     * Second constructor argument, cast in run() according to b.
     */
    public final Object d;
    /**
     * Third constructor argument, cast in run() according to b. For example, under selector 13 it
     * holds the Retrofit Response.
     */
    public final Object e;

    /**
     * Selector 0: run() shows or hides the row's description view and binds the row's description
     * item into it.
     */
    public SharedRunnable(PlaybackTransportRowPresenter presenter, TransportControlsRow row, PlaybackTransportRowPresenter.ViewHolder holder) {
        this.b = 0;
        this.c = presenter;
        this.d = row;
        this.e = holder;
    }

    /**
     * Selector 10: run() hands the key and the config container to the listener.
     */
    public SharedRunnable(BiConsumer listener, String key, com.google.firebase.remoteconfig.internal.ConfigContainer config) {
        this.b = 10;
        this.c = listener;
        this.d = key;
        this.e = config;
    }

    /**
     * Selector 11: run() stores the info block height of the first view and the full height of the
     * second view in the presenter.
     */
    public SharedRunnable(CollectionItemCardPresenter presenter, CollectionTitleBlockCardView titleBlockView, CollectionTitleBlockCardView cardView) {
        this.b = 11;
        this.c = presenter;
        this.d = titleBlockView;
        this.e = cardView;
    }

    /**
     * Selectors 9, 7 and 8 (this constructor and the next two) wrap a gauge, network request or
     * trace metric in a PerfMetric and log it together with the process state.
     */
    public SharedRunnable(TransportManager tracker, GaugeMetric metric, ApplicationProcessState appInfo) {
        this.b = 9;
        this.c = tracker;
        this.d = metric;
        this.e = appInfo;
    }

    public SharedRunnable(TransportManager tracker, NetworkRequestMetric metric, ApplicationProcessState appInfo) {
        this.b = 7;
        this.c = tracker;
        this.d = metric;
        this.e = appInfo;
    }

    public SharedRunnable(TransportManager tracker, TraceMetric metric, ApplicationProcessState appInfo) {
        this.b = 8;
        this.c = tracker;
        this.d = metric;
        this.e = appInfo;
    }

    /**
     * Selector 6: run() reports a new video input format, together with its decoder reuse
     * evaluation, to the dispatcher's listener.
     */
    public SharedRunnable(VideoRendererEventListener.EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        this.b = 6;
        this.c = dispatcher;
        this.d = format;
        this.e = evaluation;
    }

    /**
     * Selector 1: run() replaces the analytics media period queue with the built list and takes
     * readingPeriod as the period being read.
     */
    public SharedRunnable(MediaPeriodQueue owner, com.google.common.collect.ImmutableList.Builder queueBuilder, com.google.android.exoplayer2.source.MediaPeriodId readingPeriod) {
        this.b = 1;
        this.c = owner;
        this.d = queueBuilder;
        this.e = readingPeriod;
    }

    /**
     * Selector 14, handled by the default branch: run() downloads and parses the DASH manifest at
     * manifestUrl on whatever thread runs it, then signals the handler.
     */
    public SharedRunnable(ManifestLoader loader, String manifestUrl, Handler loadManifestHandler) {
        this.b = 14;
        this.c = loader;
        this.d = manifestUrl;
        this.e = loadManifestHandler;
    }

    /**
     * Selector 2: the audio counterpart of selector 6, reporting a new audio input format.
     */
    public SharedRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        this.b = 2;
        this.c = dispatcher;
        this.d = format;
        this.e = evaluation;
    }

    /**
     * Selector 12: run() delivers the error to target.onFailure for the call.
     */
    public SharedRunnable(retrofit2.Call callback, Callback target, Throwable error) {
        this.b = 12;
        this.c = callback;
        this.d = target;
        this.e = error;
    }

    /**
     * Selector 13: run() delivers the response, unless the call has been cancelled by then.
     */
    public SharedRunnable(retrofit2.Call callback, Callback target, Response response) {
        this.b = 13;
        this.c = callback;
        this.d = target;
        this.e = response;
    }

    /**
     * Selector 4: run() reports a downstream format change to one listener, using the dispatcher's
     * window index and period id.
     */
    public SharedRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaLoadData loadData) {
        this.b = 4;
        this.c = dispatcher;
        this.d = listener;
        this.e = loadData;
    }

    /**
     * Selector 3: run() reports a DRM session manager error to one listener.
     */
    public SharedRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
        this.b = 3;
        this.c = dispatcher;
        this.d = listener;
        this.e = error;
    }

    /**
     * Selector 5: run() forwards an ad preparation failure for periodId to the ads loader of the
     * listener's outer source.
     */
    public SharedRunnable(AdsMediaSource.AdPrepareListener listener, com.google.android.exoplayer2.source.MediaPeriodId periodId, IOException error) {
        this.b = 5;
        this.c = listener;
        this.d = periodId;
        this.e = error;
    }

    @Override
    public final void run() {
        // Selectors 0 through 13 each have their own case. Only 14 reaches the default manifest
        // branch, since no constructor sets any other value.
        switch (this.b) {
            case 0: {
                PlaybackTransportRowPresenter presenter = (PlaybackTransportRowPresenter) this.c;
                TransportControlsRow row = (TransportControlsRow) this.d;
                PlaybackTransportRowPresenter.ViewHolder holder = (PlaybackTransportRowPresenter.ViewHolder) this.e;
                // A null description hides the view.
                if (row.d == null) {
                    holder.r.setVisibility(View.GONE);
                } else {
                    holder.r.setVisibility(View.VISIBLE);
                    // The description view holder may be null. In that case only the visibility
                    // changes and nothing is bound.
                    DescriptionPresenterBase.ViewHolder descriptionViewHolder = holder.o;
                    if (descriptionViewHolder != null) {
                        presenter.o.e(descriptionViewHolder, row.d);
                    }
                }
                return;
            }
            case 1: {
                MediaPeriodQueue owner = (MediaPeriodQueue) this.c;
                com.google.common.collect.ImmutableList.Builder queueBuilder = (com.google.common.collect.ImmutableList.Builder) this.d;
                com.google.android.exoplayer2.source.MediaPeriodId readingPeriod = (com.google.android.exoplayer2.source.MediaPeriodId) this.e;
                AnalyticsCollector collector = owner.analyticsCollector;
                List queue = queueBuilder.build();
                AnalyticsCollector.MediaPeriodQueueTracker tracker = collector.mediaPeriodQueueTracker;
                Player currentPlayer = collector.player;
                // A missing player or tracker throws NullPointerException here, before any tracker
                // state changes.
                Objects.requireNonNull(currentPlayer);
                Objects.requireNonNull(tracker);
                tracker.mediaPeriodQueue = com.google.common.collect.ImmutableList.copyOf(queue);
                // An empty queue leaves the playing and reading periods as they were. Otherwise
                // the first entry becomes the playing period, and readingPeriod must be non-null.
                if (!queue.isEmpty()) {
                    tracker.playingMediaPeriod = (com.google.android.exoplayer2.source.MediaPeriodId) queue.get(0);
                    Objects.requireNonNull(readingPeriod);
                    tracker.readingMediaPeriod = readingPeriod;
                }
                // The current player period is searched for only when none is set yet, using the
                // queue and playing period just stored.
                if (tracker.currentPlayerMediaPeriod == null) {
                    tracker.currentPlayerMediaPeriod = AnalyticsCollector.MediaPeriodQueueTracker.findCurrentPlayerMediaPeriodInQueue(currentPlayer, tracker.mediaPeriodQueue, tracker.playingMediaPeriod, tracker.period);
                }
                // Timelines are refreshed last, from the player's current timeline, after all
                // period fields are updated.
                tracker.updateMediaPeriodTimelines(currentPlayer.getCurrentTimeline());
                return;
            }
            case 2: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.c;
                Format format = (Format) this.d;
                DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) this.e;
                AudioRendererEventListener listener = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                // Calls the one-argument callback first, then the two-argument one with the
                // decoder reuse evaluation, both on the same listener.
                listener.onAudioInputFormatChanged(format);
                dispatcher.listener.onAudioInputFormatChanged(format, evaluation);
                return;
            }
            case 3: {
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.c;
                DrmSessionEventListener listener = (DrmSessionEventListener) this.d;
                Exception error = (Exception) this.e;
                // The window index and period id come from the dispatcher, not from the listener.
                listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error);
                return;
            }
            case 4: {
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.c;
                MediaSourceEventListener listener = (MediaSourceEventListener) this.d;
                MediaLoadData loadData = (MediaLoadData) this.e;
                listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadData);
                return;
            }
            case 5: {
                AdsMediaSource.AdPrepareListener listener = (AdsMediaSource.AdPrepareListener) this.c;
                com.google.android.exoplayer2.source.MediaPeriodId periodId = (com.google.android.exoplayer2.source.MediaPeriodId) this.d;
                IOException error = (IOException) this.e;
                AdsMediaSource adsSource = listener.outer;
                // The ad's position comes from periodId. For example, ad group 2 and ad index 0
                // report the error for the first ad of group 2.
                adsSource.adsLoader.handlePrepareError(adsSource, periodId.adGroupIndex, periodId.adIndexInAdGroup, error);
                return;
            }
            case 6: {
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) this.c;
                Format format = (Format) this.d;
                DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) this.e;
                VideoRendererEventListener listener = dispatcher.host;
                int sdkInt = Util.SDK_INT;
                listener.onVideoInputFormatChanged(format);
                dispatcher.host.onVideoInputFormatChanged(format, evaluation);
                return;
            }
            case 7: {
                TransportManager tracker = (TransportManager) this.c;
                NetworkRequestMetric metric = (NetworkRequestMetric) this.d;
                ApplicationProcessState appInfo = (ApplicationProcessState) this.e;
                AndroidLogger logger = TransportManager.logger;
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                // copyOnWrite gives the builder its own mutable message before the static setter
                // writes into builder.instance.
                builder.copyOnWrite();
                PerfMetric.setNetworkRequestMetric(builder.instance, metric);
                // syncLog receives the builder, not a built message, together with the process
                // state.
                tracker.syncLog(builder, appInfo);
                return;
            }
            case 8: {
                TransportManager tracker = (TransportManager) this.c;
                TraceMetric metric = (TraceMetric) this.d;
                ApplicationProcessState appInfo = (ApplicationProcessState) this.e;
                AndroidLogger logger = TransportManager.logger;
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                // Same steps as selector 7, but the trace metric is set on the message.
                builder.copyOnWrite();
                PerfMetric.setTraceMetric(builder.instance, metric);
                tracker.syncLog(builder, appInfo);
                return;
            }
            case 9: {
                TransportManager tracker = (TransportManager) this.c;
                GaugeMetric metric = (GaugeMetric) this.d;
                ApplicationProcessState appInfo = (ApplicationProcessState) this.e;
                AndroidLogger logger = TransportManager.logger;
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                // Same steps as selector 7, but the gauge metric is set on the message.
                builder.copyOnWrite();
                PerfMetric.setGaugeMetric(builder.instance, metric);
                tracker.syncLog(builder, appInfo);
                return;
            }
            case 10: {
                BiConsumer listener = (BiConsumer) this.c;
                String key = (String) this.d;
                com.google.firebase.remoteconfig.internal.ConfigContainer config = (com.google.firebase.remoteconfig.internal.ConfigContainer) this.e;
                Pattern pattern = ConfigGetParameterHandler.e;
                // The listener receives the key and the container exactly as they were passed to
                // the constructor.
                listener.accept(key, config);
                return;
            }
            case 11: {
                CollectionItemCardPresenter presenter = (CollectionItemCardPresenter) this.c;
                CollectionTitleBlockCardView titleBlockView = (CollectionTitleBlockCardView) this.d;
                FrameLayout cardView = (CollectionTitleBlockCardView) this.e;
                // getHeight returns 0 for a view that has not been laid out yet, so these values
                // mean something only after layout.
                presenter.infoBlockHeight = titleBlockView.getCollectionInfoBlock().getHeight();
                presenter.cardHeight = cardView.getHeight();
                return;
            }
            case 12: {
                retrofit2.Call callback = (retrofit2.Call) this.c;
                Callback target = (Callback) this.d;
                Throwable error = (Throwable) this.e;
                // The stored Throwable is passed through unchanged, together with the call.
                target.onFailure(callback, error);
                return;
            }
            case 13: {
                retrofit2.Call callback = (retrofit2.Call) this.c;
                Callback target = (Callback) this.d;
                Response response = (Response) this.e;
                // A call that was cancelled after its response arrived still reports a failure
                // with IOException("Canceled"), so the target gets exactly one of onFailure or
                // onResponse.
                if (callback.isCanceled()) {
                    target.onFailure(callback, new IOException("Canceled"));
                } else {
                    target.onResponse(callback, response);
                }
                return;
            }
            default: {
                ManifestLoader loader = (ManifestLoader) this.c;
                String manifestUrl = (String) this.d;
                Handler loadManifestHandler = (Handler) this.e;
                try {
                    HttpDataSource.RequestProperties requestProperties = new HttpDataSource.RequestProperties();
                    String userAgent = loader.userAgent;
                    // The connect and read timeouts are 8000 ms each, and cross-protocol redirects
                    // are not followed.
                    DashManifest manifest = com.google.android.exoplayer2.source.dash.DashUtil.loadManifest(new DefaultHttpDataSource(userAgent, 8000, 8000, false,
                            requestProperties), Uri.parse(manifestUrl));
                    // If the thread was interrupted during the load, the parsed manifest is
                    // dropped and the handler gets no message.
                    if (!Thread.currentThread().isInterrupted()) {
                        loader.collectRepresentationUrls(manifest);
                        // Message 0 is sent only after collectRepresentationUrls has run on the
                        // manifest.
                        loadManifestHandler.sendEmptyMessage(0);
                    }
                } catch (Exception error) {
                    // Any failure from the network, parsing or URL collection is only logged, and
                    // the handler is not signalled.
                    Logger2.tree.i("Error while loading content manifest " + error);
                }
                return;
            }
        }
    }
}
