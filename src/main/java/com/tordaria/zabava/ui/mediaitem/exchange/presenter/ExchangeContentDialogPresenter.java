/*
 * Shows one item's full info in a dialog view and reports button presses for it. When the view
 * first attaches, it passes mediaItemFullInfo to showExchangeInfo. sendAnalyticsEvent sends a
 * button-click event labelled with the MEDIA_ITEM screen type, carrying that item's title, content
 * id and content type together with the pressed button's text. mediaItemFullInfo is a public field
 * that must be assigned before the first attach and before any analytics call; otherwise
 * UninitializedPropertyAccessException is thrown.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ButtonClickData;
import app.analytic.data.ScreenAnalyticData;
import app.exchange.ExchangeDialogView;
import app.ui.support.ScreenRouter;

import moxy.InjectViewState;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.ExchangeContentData;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;

@InjectViewState
public final class ExchangeContentDialogPresenter extends BaseMvpPresenter<ExchangeDialogView> {
    public final AnalyticEventSender analyticsRouter;
    public ExchangeContentData exchangeContentData;
    /**
     * Returned by getAnalyticsPolicy; it starts as EmptyScreenData.
     */
    public ScreenAnalyticData loadingState;
    public MediaItemFullInfo mediaItemFullInfo;
    public final ResourceResolver resourceResolver;
    public final ScreenRouter router;

    public ExchangeContentDialogPresenter(ResourceResolver resourceResolver, AnalyticEventSender analyticsRouter, ScreenRouter screenRouter) {
        this.resourceResolver = resourceResolver;
        this.analyticsRouter = analyticsRouter;
        this.router = screenRouter;
        this.loadingState = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.loadingState;
    }

    /**
     * Builds the screen data from the MEDIA_ITEM label and the item's title, then sends
     * ButtonClickData with that screen, the content id, a null slot, the content type as text and
     * buttonText. For example, pressing a button with text Exchange on an item with contentId 42
     * sends (screen, 42, null, type text, Exchange). The field is checked before each of its three
     * reads, and each check throws the same exception.
     */
    public final void sendAnalyticsEvent(String buttonText) {
        AnalyticEventSender analyticEventSender = this.analyticsRouter;
        AnalyticScreenLabelTypes analyticScreenLabelTypes = AnalyticScreenLabelTypes.MEDIA_ITEM;
        MediaItemFullInfo mediaItemFullInfo = this.mediaItemFullInfo;
        if (mediaItemFullInfo != null) {
            ScreenAnalyticData.ScreenData screenData = new ScreenAnalyticData.ScreenData(analyticScreenLabelTypes, mediaItemFullInfo.title(), null, 4);
            MediaItemFullInfo mediaItemFullInfo2 = this.mediaItemFullInfo;
            if (mediaItemFullInfo2 != null) {
                int contentId = mediaItemFullInfo2.contentId();
                MediaItemFullInfo mediaItemFullInfo3 = this.mediaItemFullInfo;
                if (mediaItemFullInfo3 != null) {
                    analyticEventSender.sendButtonClick(new ButtonClickData(screenData, contentId, null, mediaItemFullInfo3.getContentType().toString(), buttonText));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
        throw null;
    }

    /**
     * Throws before anything reaches the view if mediaItemFullInfo is unset.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        ExchangeDialogView viewState = getViewState();
        MediaItemFullInfo mediaItemFullInfo = this.mediaItemFullInfo;
        if (mediaItemFullInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
            throw null;
        }
        viewState.showExchangeInfo(mediaItemFullInfo);
    }
}
