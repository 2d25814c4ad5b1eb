package com.tordaria.zabava.ui.common.presenter;

import app.analytic.data.ScreenAnalyticData;
import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import moxy.MvpPresenter;
import moxy.MvpView;

import timber.log.Timber;

/**
 * Base of the screen presenters: keeps the subscriptions that end with the presenter, reports the
 * screen's default analytics on the first attach and shows progress around a loading single.
 */
public abstract class BasePresenter<View extends MvpView> extends MvpPresenter<View> {

    private final CompositeDisposable destroyDisposables = new CompositeDisposable();

    /**
     * The screen data sent when the first view attaches; an empty data sends nothing.
     */
    public abstract ScreenAnalyticData getDefaultScreenAnalytic();

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        ScreenAnalyticData data = getDefaultScreenAnalytic();
        View viewState = getViewState();
        if (data instanceof ScreenAnalyticData.ScreenData && viewState instanceof AnalyticsView) {
            ((AnalyticsView) viewState).showAnalyticData((ScreenAnalyticData.ScreenData) data);
        } else {
            Timber.d("skip sending default analytic");
        }
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        View viewState = getViewState();
        if (viewState instanceof AnalyticsView) {
            ((AnalyticsView) viewState).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Keeps the subscription until the presenter is destroyed; returns it for inline use.
     */
    public final Disposable disposeOnDestroy(Disposable disposable) {
        destroyDisposables.add(disposable);
        return disposable;
    }

    public final Disposable addDisposable(Disposable disposable) {
        return disposeOnDestroy(disposable);
    }

    public final Disposable unsubscribeOnDestroy(Disposable disposable) {
        return disposeOnDestroy(disposable);
    }

    /**
     * Shows the view's progress while the single runs and hides it when it ends, in any way.
     */
    public final <T> Single<T> withProgress(Single<T> single) {
        return single
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::hideProgress);
    }

    private void showProgress() {
        View viewState = getViewState();
        if (viewState instanceof ProgressView) {
            ((ProgressView) viewState).showProgress();
        }
    }

    private void hideProgress() {
        View viewState = getViewState();
        if (viewState instanceof ProgressView) {
            ((ProgressView) viewState).hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        destroyDisposables.dispose();
        super.onDestroy();
    }
}
