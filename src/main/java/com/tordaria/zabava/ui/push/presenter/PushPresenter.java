/*
 * Feeds the push screen. When the first view attaches, it shows the current push token and a list
 * of the stored push messages. It then delivers each item of the push stream to a ResultConsumer
 * on the main scheduler. Its analytics policy is EmptyScreenData.
 */
package com.tordaria.zabava.ui.push.presenter;

import app.analytic.data.ScreenAnalyticData;

import io.reactivex.internal.functions.Functions;

import app.dispatch.ResultConsumer;

import push.MediaViewRouter;

import app.push.PushView;

import schedulers.RxSchedulers;

import kotlin.collections.CollectionsKt;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

@InjectViewState
public final class PushPresenter extends BaseMvpPresenter<PushView> {

    public final MediaViewRouter notificationInteractor;
    public final RxSchedulers schedulers;

    public ScreenAnalyticData viewState;

    public PushPresenter(MediaViewRouter mediaViewRouter, RxSchedulers schedulers) {
        this.notificationInteractor = mediaViewRouter;
        this.schedulers = schedulers;
        this.viewState = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.viewState;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showPushToken(this.notificationInteractor.getPushToken());
        // toList builds a new list, so the view gets a snapshot of the messages as they are at
        // this moment.
        getViewState().showPushes(CollectionsKt.toList(this.notificationInteractor.getPushMessages()));
        // Items move to the main scheduler before ResultConsumer sees them. Errors go to RxJava's
        // ON_ERROR_MISSING handler, and completion does nothing.
        addDisposable(
                this.notificationInteractor
                        .getPushStream()
                        .observeOn(this.schedulers.mainScheduler())
                        .subscribe(new ResultConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
