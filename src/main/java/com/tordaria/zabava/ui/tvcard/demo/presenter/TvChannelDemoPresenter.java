/*
 * Drives a channel preview screen: it loads a channel, its EPG and its preview duration in one
 * zipped request, switches between channels, runs a once-per-second ticker, reports viewed preview
 * time and shows purchase or package text. selectedChannelId chooses what loadChannelData fetches,
 * and currentChannel is what switchToChannel, sendPreviewViewedData and loadChannelEpg compare
 * against or report for. The mapper, filters and callbacks from the tvdemo package are given this
 * presenter. onFirstViewAttach starts the first load and the subscriptions to purchase events and
 * playback errors. Countdown subscriptions are kept in their own CompositeDisposable so
 * resetChannelInput can stop them without ending other work.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;
import app.api.ChannelApi;
import app.preview.PreviewView;
import app.epg.ChannelEpgRepository;
import app.presenter.actions.PresenterResultConsumer;
import app.purchase3.PurchaseOptionState;
import app.toast.RxUtils;
import app.ui.support.PlaybackErrorType;
import app.ui.utils.UiUtilsKt;

import ads.AliveAdsProvider;
import ads.ErrorConsumer;

import tvdemo.TvChannelDemoCallback;
import tvdemo.TvChannelDemoFilter;
import tvdemo.TvChannelDemoMapper;

import combiners.Combiners;

import schedulers.RxSchedulers;

import epg.details.EpgDetailsErrorLogger;



import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import moxy.InjectViewState;

import profile.AgeLevelApi;
import profile.ProfileApi;

import billing.AnalyticsSender;

import remoteapi2.RemoteApiHolder;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.PreviewDuration;
import ru.rt.video.app.networkdata.data.PreviewViewedData;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import callbacks.PresenterResultCallback;

import app.util4.Optional;
import app.util4.ResourceResolver;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import events.PlaybackErrorEvents;

import collections.CollectionUtils;

import handlers.EmptyHandlers;

@InjectViewState
public final class TvChannelDemoPresenter extends BaseMvpPresenter<PreviewView> {
    public final ChannelEpgRepository tvInteractor;
    public final RemoteApiHolder previewInteractor;
    public final RxSchedulers schedulers;
    public final ResourceResolver resourceResolver;
    public final ChannelApi billingInteractor;
    public final ProfileApi rightsInteractor;
    public final AgeLevelApi rightsStorage;
    /**
     * Stored from the constructor's analyticsSender; onFirstViewAttach subscribes to its
     * purchase-option and purchase-result streams.
     */
    public final AnalyticsSender playbackEventSource;
    public final AliveAdsProvider configProvider;

    /**
     * Id passed to all three loaders in loadChannelData; switchToChannel sets it before reloading.
     */
    public int selectedChannelId;
    public int pendingChannelId = -1;
    public int pendingChannelNumber;
    public int numericInput;
    public boolean previewAutoplay;
    public boolean isInitialized;
    /**
     * Keeps startCountdown from starting a second ticker; only resetChannelInput sets it back to
     * false.
     */
    public boolean isLoading;

    /**
     * Null until assigned; while null, switchToChannel always proceeds and sendPreviewViewedData
     * sends nothing.
     */
    public Channel currentChannel;
    /**
     * Written by loadChannelEpg and observeChannelUpdates.
     */
    public Epg currentEpg;
    public PreviewDuration previewDuration;
    /** The profile's age limit for the preview's PIN check; -1 until it is loaded. */
    public int cachedAgeLimit = -1;

    /**
     * Returned by getAnalyticsPolicy; starts as empty screen data.
     */
    public ScreenAnalyticData viewState = new ScreenAnalyticData.EmptyScreenData();
    /**
     * Kept apart from the disposables registered through addDisposable, so it can be cleared on
     * its own and is disposed explicitly in onDestroy.
     */
    public final CompositeDisposable countdownDisposables = new CompositeDisposable();

    /** Channel, its EPG and its preview duration, loaded together. */
    public static final class ChannelData {
        public final Channel channel;
        public final Optional<EpgData> epgData;
        public final PreviewDuration preview;

        public ChannelData(final Channel channel, final Optional<EpgData> epgData, final PreviewDuration preview) {
            this.channel = channel;
            this.epgData = epgData;
            this.preview = preview;
        }

        @Override
        public boolean equals(Object other) {
            // Fields are compared with Intrinsics.areEqual, which treats two nulls as equal.
            if (this == other) return true;
            if (!(other instanceof ChannelData)) return false;
            final ChannelData data = (ChannelData) other;
            if (!Intrinsics.areEqual(this.channel, data.channel)) return false;
            if (!Intrinsics.areEqual(this.epgData, data.epgData)) return false;
            if (!Intrinsics.areEqual(this.preview, data.preview)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Computes (channel * 31 + epgData) * 31 + preview, so all three fields must be
            // non-null here; hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
            int result = this.channel.hashCode() * 31;
            result = (this.epgData.hashCode() + result) * 31;
            return this.preview.hashCode() + result;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ChannelData(channel=");
            sb.append(this.channel);
            sb.append(", epgData=");
            sb.append(this.epgData);
            sb.append(", preview=");
            sb.append(this.preview);
            sb.append(')');
            return sb.toString();
        }
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return viewState;
    }

    public TvChannelDemoPresenter(final ChannelEpgRepository tvInteractor, final RemoteApiHolder previewInteractor, final RxSchedulers schedulers, final ResourceResolver resourceResolver,
                                  final ChannelApi billingInteractor, final ProfileApi rightsInteractor, final AgeLevelApi rightsStorage,
                                  final AnalyticsSender analyticsSender, final AliveAdsProvider configProvider) {
        this.tvInteractor = tvInteractor;
        this.previewInteractor = previewInteractor;
        this.schedulers = schedulers;
        this.resourceResolver = resourceResolver;
        this.billingInteractor = billingInteractor;
        this.rightsInteractor = rightsInteractor;
        this.rightsStorage = rightsStorage;
        this.playbackEventSource = analyticsSender;
        this.configProvider = configProvider;
    }

    /**
     * Zips the channel, EPG and preview requests for selectedChannelId, each subscribed on the io
     * scheduler, combines them with Combiners.CHANNEL_DATA and continues through
     * TvChannelDemoMapper with shouldShowIfPaid. If any of the three fails, zip fails the whole
     * chain, which then reaches the doOnError hook and the error consumer; the hooks and the error
     * consumer are TvChannelDemoCallback instances told apart by their second argument.
     */
    public final void loadChannelData(final boolean shouldShowIfPaid) {
        final Single channelSingle = tvInteractor.getChannel(selectedChannelId).subscribeOn(schedulers.io());
        final Single epgSingle = tvInteractor.getEpgData(selectedChannelId).subscribeOn(schedulers.io());
        addDisposable(RxUtils.observeOnMaybe(Single.zip(channelSingle, epgSingle,
                previewInteractor.api.loadPreview(selectedChannelId).subscribeOn(schedulers.io()),
                Combiners.CHANNEL_DATA).flatMap(new TvChannelDemoMapper(this, shouldShowIfPaid)), schedulers)
                .doOnSubscribe(new TvChannelDemoCallback(this, 0))
                .doOnError(new TvChannelDemoCallback(this, 1))
                .subscribe(new PresenterResultConsumer(this, shouldShowIfPaid), new TvChannelDemoCallback(this, 2)));
    }

    public final void switchToChannel(final Channel channel, final boolean showPrompt) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Ids are compared, so a different Channel object for the shown channel still counts as
        // the same one and nothing happens.
        Channel c = currentChannel;
        boolean sameChannel = false;
        if (c != null) {
            if (channel.getId() == c.getId()) {
                sameChannel = true;
            }
        }
        if (sameChannel) return;

        // An unblocked channel is handed to the view to change from demo to regular; only a
        // blocked one is reloaded here.
        if (!channel.isBlocked()) {
            getViewState().changeFromDemoToRegular(channel, showPrompt);
        } else {
            // Stops the countdown and resets isLoading so a new countdown can start for the next
            // channel; it runs before selectedChannelId changes.
            resetChannelInput();
            selectedChannelId = channel.getId();
            loadChannelData(showPrompt);
            getViewState().updatePreviewProgress(0);
        }
    }

    /**
     * A zero time means there is nothing to report. Nothing is sent before a channel has been
     * loaded either. Failures are logged by logSyncPreview and never reach the view.
     */
    public final void sendPreviewViewedData(final int sinceTimeMs, final boolean async) {
        if (sinceTimeMs != 0) {
            final Channel c = currentChannel;
            if (c != null) {
                // The captured channel goes into both the report and PresenterResultCallback,
                // together with the async flag.
                final PreviewViewedData data = new PreviewViewedData(c.getId(), sinceTimeMs);
                addDisposable(RxUtils.observeOnMaybe(previewInteractor.api.sendPreviewData(data), schedulers)
                        .subscribe(new PresenterResultCallback(async, this, c), EpgDetailsErrorLogger.logSyncPreview));
            }
        }
    }

    public final void showPurchaseOptions(final Channel channel) {
        boolean flag;

        // PurchaseOptionState derives flags and texts from the channel's options and usage model;
        // the buy text is shown only for a trial that is not cancellable, the options list only
        // when that state also has alternatives, and the status label is updated in every case.
        final PurchaseOptionState state = new PurchaseOptionState(channel.getPurchaseOptions(),
                resourceResolver, channel.getUsageModel());
        if (state.isTrial) {
            if (!state.isCancellable) {
                getViewState().showBuyButtonText(state.subtitle, state.isPriceVisible);
                flag = state.hasAlternatives;
                if (flag) {
                    getViewState().showPurchaseOptions();
                }
            }
        }
        getViewState().updateStatusLabel(state.statusLabel);
    }

    public final void showAvailableInPackage(final Channel rtChannel) {
        int id = ru.rt.video.app.tw.R.string.channel_available_in_tv_packet_full;
        Object[] ret = new Object[2];

        ret[0] = rtChannel.getName();

        // The service name falls back to an empty string when the list is null, has no first
        // element, or the first option has no service name; the channel name always fills the
        // first placeholder.
        ArrayList<PurchaseOption> purchaseOptions = rtChannel.getPurchaseOptions();
        PurchaseOption option;
        String serviceName;
        if (purchaseOptions == null || (option = CollectionUtils.firstOrNull(purchaseOptions)) == null
                || (serviceName = option.getServiceName()) == null) {
            serviceName = "";
        }

        ret[1] = serviceName;
        final String result = resourceResolver.getString(id, ret);
        getViewState().showTvPackageInfoText(result);
    }

    public final void startCountdown() {
        // A second call does nothing while a ticker is running.
        if (isLoading) return;

        isLoading = true;
        getViewState().onPreviewDataLoadingStarted();

        // Observable.interval emits 0, 1, 2 and so on, the first after one second, observed on the
        // main thread.
        final Observable observable = Observable.interval(1L, TimeUnit.SECONDS).observeOn(schedulers.mainThread());

        // Every tick first reaches callback 7; only ticks that pass filter 1 reach callback 8, and
        // errors go to ErrorConsumer.LOG_ERROR_EMPTY.
        Observable intermediate = observable.doOnNext(
                new TvChannelDemoCallback(this, 7));

        final Observable showLoginPromptAction =
                intermediate.filter(new TvChannelDemoFilter(this, 1));

        intermediate = showLoginPromptAction.observeOn(schedulers.mainThread());

        final Disposable cc = intermediate.subscribe(new TvChannelDemoCallback(this, 8),
                ErrorConsumer.LOG_ERROR_EMPTY, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);

        // Added to countdownDisposables rather than through addDisposable, so resetChannelInput
        // can stop just the ticker.
        UiUtilsKt.addDisposable(cc, countdownDisposables);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // The first load passes previewAutoplay as shouldShowIfPaid.
        loadChannelData(previewAutoplay);

        // Purchase-option events pass filter 0 before reaching callback 4, while every purchase
        // result goes to callback 3.
        final Observable intermediate = playbackEventSource.getPurchaseOptions().filter(new TvChannelDemoFilter(this, 0));

        Disposable disposable = intermediate.subscribe(
                new TvChannelDemoCallback(this, 4),
                EmptyHandlers.ON_ERROR_MISSING,
                EmptyHandlers.EMPTY_ACTION,
                EmptyHandlers.EMPTY_CONSUMER);
        addDisposable(disposable);

        disposable = playbackEventSource.getPurchaseResults().subscribe(
                new TvChannelDemoCallback(this, 3),
                EmptyHandlers.ON_ERROR_MISSING,
                EmptyHandlers.EMPTY_ACTION,
                EmptyHandlers.EMPTY_CONSUMER);

        addDisposable(disposable);

        // For any playback error type the view opens the error fragment; the argument itself is
        // only checked for null.
        final class PlaybackErrorListener extends Lambda implements Function1 {
            PlaybackErrorListener() {
                super(1);
            }

            @Override
            public Object invoke(final Object errorType) {
                Intrinsics.checkNotNullParameter((PlaybackErrorType) errorType, "it");
                TvChannelDemoPresenter.this.getViewState().openErrorFragment();
                return Unit.INSTANCE;
            }
        }

        final Disposable disposable2 = PlaybackErrorEvents.subscribe(new PlaybackErrorListener());
        addDisposable(disposable2);
    }

    @Override
    public void onDestroy() {
        // Disposed here because the ticker set is not part of what addDisposable collects.
        countdownDisposables.dispose();
        super.onDestroy();
    }

    public final void resetChannelInput() {
        // Reports numericInput % 10 as the viewed time; with numericInput 23 that is 3, while 20
        // gives 0 and so sends nothing.
        sendPreviewViewedData(numericInput % 10, false);
        // clear rather than dispose, so the set still accepts the next startCountdown
        // subscription.
        countdownDisposables.clear();
        isLoading = false;
    }

    /**
     * Loads the programme now on air on the channel; it becomes the current one while that channel
     * is still shown. A failure is only logged.
     */
    public final void loadChannelEpg(final Channel channel) {
        addDisposable(RxUtils.observeOnMaybe(tvInteractor.getCurrentEpg(channel.getId()), schedulers)
                .subscribe(epg -> {
                    // Compared by reference: if another Channel object has become current in the
                    // meantime, even one with the same id, the late result is dropped.
                    if (currentChannel == channel) {
                        currentEpg = epg;
                    }
                }, ErrorConsumer.LOG_ERROR));
    }

    /**
     * Follows the EPG updates of the channel: each programme that arrives for it becomes the current
     * one. Updates without a programme are skipped.
     */
    public final void observeChannelUpdates(final Channel channel) {
        addDisposable(RxUtils.observeOnObservable(tvInteractor.observeChannelEpgData()
                .filter(pair -> pair.getChannel().getId() == channel.getId() && pair.getEpg() != null), schedulers)
                .subscribe(pair -> currentEpg = pair.getEpg(), ErrorConsumer.LOG_ERROR));
    }

}
