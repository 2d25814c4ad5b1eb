/*
 * Presenter that deletes a single media position through the media position API and reports the
 * outcome to its DeleteView; its screen analytics are supplied from outside.
 */
package com.tordaria.zabava.ui.mediapositions.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.content.DeleteView;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import moxy.InjectViewState;

import app.mediaposition2.MediaPositionApi;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;
import ru.rt.video.app.networkdata.data.MediaPosition;
import app.toast.RxUtils;

@InjectViewState
public final class MediaPositionActionsPresenter extends BaseMvpPresenter<DeleteView> {
    /**
     * Not set by the constructor; getAnalyticsPolicy throws Kotlin's uninitialized-property
     * exception until something assigns it.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    public final MediaPositionApi mediaPositionInteractor;
    public final RxSchedulers schedulers;

    public MediaPositionActionsPresenter(MediaPositionApi mediaPositionApi, RxSchedulers rxSchedulers) {
        this.mediaPositionInteractor = mediaPositionApi;
        this.schedulers = rxSchedulers;
    }

    /**
     * Deletes the position on the server: the view then hears onDeleteSuccess, or onLoadError
     * with the failure.
     */
    public final void removeMediaPosition(MediaPosition mediaPosition) {
        // The delete goes through updateMediaPosition, and RxUtils.observeOnMaybe applies the
        // presenter's schedulers; the subscription is registered with addDisposable so it lives
        // only as long as the presenter.
        addDisposable(RxUtils.observeOnMaybe(this.mediaPositionInteractor.updateMediaPosition(mediaPosition), this.schedulers)
                .subscribe(response -> getViewState().onDeleteSuccess(), error -> getViewState().onLoadError(error)));
    }

    /**
     * Returns the injected screen data, or fails fast with Kotlin's uninitialized-property
     * exception if it was never set.
     */
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }
}
