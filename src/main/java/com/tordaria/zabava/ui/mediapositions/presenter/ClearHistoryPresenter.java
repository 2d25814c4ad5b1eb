/*
 * Presenter for the clear-history confirmation step: it holds the media position API and Rx
 * schedulers that ClearHistoryFragment uses to send the clear request, and it answers analytics
 * queries with the screen data it was given.
 */
package com.tordaria.zabava.ui.mediapositions.presenter;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.content.LoadResultView;

import moxy.InjectViewState;

import app.mediaposition2.MediaPositionApi;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

@InjectViewState
public final class ClearHistoryPresenter extends BaseMvpPresenter<LoadResultView> {
    public final MediaPositionApi mediaPositionInteractor;
    /**
     * Assigned after construction by the presenters binder; it must be set before
     * getAnalyticsPolicy is called.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    public final RxSchedulers schedulers;

    public ClearHistoryPresenter(MediaPositionApi mediaPositionInteractor, RxSchedulers rxSchedulers) {
        this.mediaPositionInteractor = mediaPositionInteractor;
        this.schedulers = rxSchedulers;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        // Kotlin's intrinsic always throws here when defaultScreenAnalytic was never set, so the
        // following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }
}
