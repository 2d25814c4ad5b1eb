/*
 * Presents the player error screen. On the first view attach it subscribes to the error config's
 * flag, observed through the RxSchedulers held in playerInteractor, and hands each value to a
 * ResultConsumer built on this presenter.
 */
package com.tordaria.zabava.ui.error.player.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;
import app.dispatch.ResultConsumer;
import app.playererrorview.PlayerError;
import app.toast.RxUtils;
import app.ui.support.FlagHolder;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import observables.SubjectObservable;

import java.util.Objects;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import subjects.BehaviorValue;

@InjectViewState
public final class PlayerErrorPresenter extends BaseMvpPresenter<PlayerError> {
    public final FlagHolder errorConfig;
    public final RxSchedulers playerInteractor;
    public boolean isErrorShown;

    public ScreenAnalyticData defaultScreenAnalytic;

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        // Nothing in this class sets defaultScreenAnalytic, so this throws until it is assigned
        // from outside.
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public PlayerErrorPresenter(FlagHolder errorConfig, RxSchedulers playerInteractor) {
        this.errorConfig = errorConfig;
        this.playerInteractor = playerInteractor;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        BehaviorValue flag = this.errorConfig.flag;
        // A null flag fails here, before subscription. Errors, completion and the subscription
        // callback all go to the shared handlers in EmptyHandlers.
        Objects.requireNonNull(flag);
        addDisposable(RxUtils.observeOnObservable(new SubjectObservable<>(flag), this.playerInteractor).subscribe(
                new ResultConsumer(this), EmptyHandlers.onErrorMissing, EmptyHandlers.emptyAction, EmptyHandlers.emptyConsumer));
    }

}
