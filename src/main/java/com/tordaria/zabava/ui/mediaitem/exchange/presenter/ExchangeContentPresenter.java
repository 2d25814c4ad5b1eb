/*
 * Loads a media view by alias and loads it again whenever a playback error event arrives. On first
 * view attach it subscribes ReloadOnChange to PlaybackErrorEvents and then loads once. Each load
 * calls getMediaView(alias, null) and sends the result to ExchangeViewResultConsumer, selector 0
 * on success and 1 on error. mediaViewAlias must be assigned before the first attach, and an empty
 * alias skips the request.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;
import app.exchange.MediaViewBlockView;
import app.toast.RxUtils;
import app.ui.support.PlaybackErrorType;
import app.ui.support.ScreenRouter;

import schedulers.RxSchedulers;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import exchange2.ExchangeViewResultConsumer;

import events.PlaybackErrorEvents;

import content.ContentRepository;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

@InjectViewState
public final class ExchangeContentPresenter extends BaseMvpPresenter<MediaViewBlockView> {
    public final ContentRepository contentInteractor;
    public ScreenAnalyticData loadingState;
    public MediaItemFullInfo mediaItemFullInfo;
    public String mediaViewAlias;
    public final RxSchedulers schedulers;
    public final ScreenRouter router;

    /**
     * Listener for PlaybackErrorEvents: apart from a null check it ignores the error type and
     * calls loadMediaView, so every non-null event starts a fresh request.
     */
    public static final class ReloadOnChange extends Lambda<Unit> implements Function1<PlaybackErrorType, Unit> {
        public final ExchangeContentPresenter presenter;

        public ReloadOnChange(ExchangeContentPresenter exchangeContentPresenter) {
            // Arity 1: the function takes exactly one argument, the error type.
            super(1);
            this.presenter = exchangeContentPresenter;
        }

        @Override
        public Unit invoke(PlaybackErrorType playbackErrorType) {
            PlaybackErrorType it = playbackErrorType;
            Intrinsics.checkNotNullParameter(it, "it");
            this.presenter.loadMediaView();
            return Unit.INSTANCE;
        }
    }

    public ExchangeContentPresenter(ContentRepository contentRepository, RxSchedulers rxSchedulers, ScreenRouter screenRouter) {
        this.contentInteractor = contentRepository;
        this.schedulers = rxSchedulers;
        this.router = screenRouter;
        this.loadingState = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.loadingState;
    }

    /**
     * Does nothing for an empty alias. A non-empty alias starts a new request on every call, and
     * each subscription is added to disposables, so several error events in a row can leave
     * several requests running at once.
     */
    public final void loadMediaView() {
        Disposable subscribe;
        String str = this.mediaViewAlias;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaViewAlias");
            throw null;
        }
        if (str.length() > 0) {
            ContentRepository contentRepository = this.contentInteractor;
            String alias = this.mediaViewAlias;
            if (alias == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaViewAlias");
                throw null;
            }
            subscribe = applyObservableDefaults(RxUtils.observeOnMaybe(contentRepository.getMediaView(alias, null), this.schedulers)).subscribe(new ExchangeViewResultConsumer(this, 0), new ExchangeViewResultConsumer(this, 1));
            this.disposables.add(subscribe);
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        PlaybackErrorEvents subscriber = PlaybackErrorEvents.INSTANCE;
        // Registers for playback error events before the first load, so an event that arrives
        // during that load triggers another one; the subscription is tracked through
        // addDisposable.
        Disposable subscribeToViewChanges = PlaybackErrorEvents.subscribe(new ReloadOnChange(this));
        addDisposable(subscribeToViewChanges);
        loadMediaView();
    }
}
