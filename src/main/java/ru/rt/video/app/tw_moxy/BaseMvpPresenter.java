/*
 * Base Moxy presenter that ties the view state to progress display, screen analytics and RxJava
 * cleanup. The view state is cast to ProgressView once, at construction, for show and hide calls,
 * and to AnalyticsView on each attach. Subscriptions passed to addDisposable share one
 * CompositeDisposable, which onDestroy disposes. The first attach sends the screen data chosen by
 * the subclass's getAnalyticsPolicy, and every detach hides progress before the view leaves.
 */
package ru.rt.video.app.tw_moxy;

import app.mvp.AnalyticsView;
import app.mvp.PresenterAction;
import app.mvp.PresenterConsumer;
import app.mvp.ProgressView;

import app.analytic.data.ScreenAnalyticData;

import app.viewstate.SingleExecutionView;

import handlers.EmptyHandlers;

import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle;

import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;

import moxy.MvpPresenter;
import moxy.MvpView;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import logging.Logger2;

public abstract class BaseMvpPresenter<View extends MvpView> extends MvpPresenter<View> {

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null when the view state does not implement ProgressView; showProgress and hideProgress then
     * do nothing.
     */
    public final ProgressView typedViewState;

    public abstract ScreenAnalyticData getAnalyticsPolicy();

    public BaseMvpPresenter() {
        View viewState = getViewState();
        ProgressView progressView = null;
        if (viewState instanceof ProgressView) {
            progressView = (ProgressView) viewState;
        }
        this.typedViewState = progressView;
    }

    /**
     * Runs on every attach, not only the first, and only after super.attachView has bound the new
     * view.
     */
    @Override
    public void attachView(View view) {
        super.attachView(view);
        View viewState = getViewState();
        AnalyticsView singleExecutionView = null;
        if (viewState instanceof AnalyticsView) {
            singleExecutionView = (AnalyticsView) viewState;
        }
        if (singleExecutionView != null) {
            singleExecutionView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Returns Unit when a ProgressView exists and null otherwise, so callers can tell whether
     * anything was hidden.
     */
    public final Unit hideProgress() {
        ProgressView progressView = this.typedViewState;
        if (progressView != null) {
            progressView.hideProgress();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Hides progress before detaching so a spinner is not left showing for the next view.
     */
    @Override
    public void detachView(View view) {
        hideProgress();
        super.detachView(view);
    }

    public final Unit showProgress() {
        ProgressView progressView = this.typedViewState;
        if (progressView != null) {
            progressView.showProgress();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Returns the same disposable so it can be chained, and it is disposed with all the others in
     * onDestroy.
     */
    public final Disposable addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
        return disposable;
    }

    /**
     * Runs a PresenterConsumer on subscribe and a PresenterAction after termination; disposal gets
     * only an empty action.
     */
    public final <T> Observable<T> applySingleDefaults(Observable<T> origin) {
        return new ObservableDoOnLifecycle<>(origin, new PresenterConsumer(this, 2), EmptyHandlers.emptyAction)
                .doAfterTerminate(new PresenterAction(this, 2));
    }

    public final <T> Single<T> applyObservableDefaults(Single<T> origin) {
        // The PresenterAction runs in doFinally, after success, error or disposal.
        return new SingleDoFinally<>(new SingleDoOnSubscribe<>(origin, new PresenterConsumer(this, 1)), new PresenterAction(this, 1));
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops every tracked subscription before the presenter
        // is torn down.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        ScreenAnalyticData paramScreenAnalyticData = getAnalyticsPolicy();

        // EmptyScreenData only logs, ScreenData goes to the view when it is an AnalyticsView, and
        // any other subtype is ignored.
        if (paramScreenAnalyticData instanceof ScreenAnalyticData.EmptyScreenData) {
            Logger2.instance.log("skip sending default analytic");
        } else if (paramScreenAnalyticData instanceof ScreenAnalyticData.ScreenData) {
            View paramView = getViewState();
            AnalyticsView viewAnalytics = null;
            if (paramView instanceof AnalyticsView) {
                viewAnalytics = (AnalyticsView) paramView;
            }

            if (viewAnalytics != null) {
                viewAnalytics.showAnalyticData((ScreenAnalyticData.ScreenData) paramScreenAnalyticData);
            }

        }

    }
}
