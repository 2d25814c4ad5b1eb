/*
 * Shows the preset recommendation list when the first view attaches and starts a one-shot
 * 30-second timer whose tick goes to ResultConsumer on the main thread. The timer lives in
 * compositeDisposable, which selectItem and FocusHandler.onFocus clear, so choosing or focusing
 * stops it before it fires. recommendationList and defaultScreenAnalytic have no default value.
 * Both must be set before onFirstViewAttach and getAnalyticsPolicy run, or an
 * uninitialized-property exception is thrown.
 */
package com.tordaria.zabava.ui.playback.recommendation.presenter;

import rxutils.RxUtilsKtKt;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import app.recommendations.RecommendationsView;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBaseItem;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.analytic.data.ScreenAnalyticData;

import app.dispatch.ResultConsumer;

import io.reactivex.Observable;

@InjectViewState
public final class VodRecommendationPresenter extends BaseMvpPresenter<RecommendationsView> {
    public ScreenAnalyticData defaultScreenAnalytic;
    public List<? extends MediaBlockBaseItem<?>> recommendationList;
    /**
     * This is the delay in seconds before the single timer tick, not a repeating period, because
     * Observable.timer emits once.
     */
    public final long refreshIntervalSeconds = 30L;
    /**
     * It holds only the timer, so clearing it cancels just that and leaves the presenter's other
     * disposables alone.
     */
    public final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /** Focus moving onto the screen's buttons means the user is choosing: the timer that closes the recommendations stops. */
    public final FocusHandler focusHandler = new FocusHandler();

    public final class FocusHandler {
        public void onFocus() {
            compositeDisposable.clear();
        }
    }

    public VodRecommendationPresenter() {
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData analytic = this.defaultScreenAnalytic;
        if (analytic != null) {
            return analytic;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
            throw null;
        }
    }

    /**
     * A clicked recommendation: the timer that closes the recommendations is stopped, and false
     * lets the click handler open the item as for any other card.
     */
    public final boolean selectItem(Object item) {
        this.compositeDisposable.clear();
        return false;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        RecommendationsView viewState = this.getViewState();
        // A list set to null fails the check below in the same way an unset one does.
        List list = this.recommendationList;
        if (list != null) {
            viewState.showRecommendationData(list);
            long refreshInterval = refreshIntervalSeconds;
            TimeUnit refreshUnit = TimeUnit.SECONDS;
            io.reactivex.disposables.Disposable disposable = Observable.timer(refreshInterval, refreshUnit)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());

            // Add to composite disposable
            RxUtilsKtKt.addTo(disposable, this.compositeDisposable);
            // The timer is also registered with the presenter, so it is disposed with the
            // presenter even when no focus or selection cleared it; disposing twice does nothing.
            addDisposable(disposable);

            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recommendationList");
        throw null;
    }
}
