/*
 * Shows two items side by side and opens the exchange content screen. When the view first
 * attaches, it passes the old item's full info and the new item to the view; showExchangeContent
 * then routes to the exchange content screen inside the exchangeContentContainer view for a given
 * alias. oldMediaItem and newMediaItem are public fields that a caller must assign before use, and
 * reading either one while unset throws UninitializedPropertyAccessException.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;
import app.exchange.ExchangeContentView;
import app.ui.support.ScreenRouter;

import schedulers.RxSchedulers;

import push.PushMessageListener;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;

import content.ContentRepository;

@InjectViewState
public final class ExchangeContentConfirmDialogPresenter extends BaseMvpPresenter<ExchangeContentView> {
    public final ContentRepository contentInteractor;
    /**
     * Returned by getAnalyticsPolicy; it starts as EmptyScreenData.
     */
    public ScreenAnalyticData loadingState;
    public MediaItem newMediaItem;
    public MediaItemFullInfo oldMediaItem;
    public final PushMessageListener resourceHelper;
    public final ResourceResolver resourceResolver;
    public final RxSchedulers schedulers;
    public final ScreenRouter router;

    public ExchangeContentConfirmDialogPresenter(ContentRepository contentRepository, RxSchedulers rxSchedulers, ScreenRouter screenRouter, ResourceResolver resourceResolver, PushMessageListener pushMessageListener) {
        this.contentInteractor = contentRepository;
        this.schedulers = rxSchedulers;
        this.router = screenRouter;
        this.resourceResolver = resourceResolver;
        this.resourceHelper = pushMessageListener;
        this.loadingState = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.loadingState;
    }

    /**
     * Opens the exchange content screen in R.id.exchangeContentContainer for exchangeAlias,
     * passing the old item along; it throws instead if oldMediaItem was never set.
     */
    public final void showExchangeContent(String exchangeAlias) {
        ScreenRouter screenRouter = this.router;
        MediaItemFullInfo mediaItemFullInfo = this.oldMediaItem;
        if (mediaItemFullInfo != null) {
            screenRouter.openExchangeContent(R.id.exchangeContentContainer, exchangeAlias, mediaItemFullInfo);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("oldMediaItem");
            throw null;
        }
    }

    /**
     * oldMediaItem is checked first, so when both fields are unset the exception names
     * oldMediaItem and showInfo is never reached.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        ExchangeContentView viewState = getViewState();
        MediaItemFullInfo mediaItemFullInfo = this.oldMediaItem;
        if (mediaItemFullInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oldMediaItem");
            throw null;
        }
        MediaItem mediaItem = this.newMediaItem;
        if (mediaItem != null) {
            viewState.showInfo(mediaItemFullInfo, mediaItem);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("newMediaItem");
            throw null;
        }
    }
}
