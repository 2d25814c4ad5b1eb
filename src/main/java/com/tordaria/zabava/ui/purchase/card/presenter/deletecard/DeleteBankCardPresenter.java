/*
 * Drives the confirmation step for removing a linked bank card. The card to delete is set on
 * bankCard from outside. deleteBankCardConfirmed sends it to the payments interactor and reports
 * the outcome to the view, either closing it or showing an error. getAnalyticsPolicy needs
 * defaultScreenAnalytic to have been set first.
 */
package com.tordaria.zabava.ui.purchase.card.presenter.deletecard;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;

import app.screen.view.ScreenView;

import moxy.InjectViewState;

import app.payment2.PaymentsInteractor;

import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;

@InjectViewState
public final class DeleteBankCardPresenter extends BaseMvpPresenter<ScreenView>{
    public final PaymentsInteractor paymentsInteractor;
    public final RxSchedulers rxSchedulers;
    public final ErrorMessageResolver errorMessageResolver;
    public ScreenAnalyticData defaultScreenAnalytic;
    /**
     * Must be set before deleteBankCardConfirmed, which passes it to the interactor as is.
     */
    public BankCard bankCard;

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
            throw null;
        }
    }

    public DeleteBankCardPresenter(PaymentsInteractor paymentsInteractor, RxSchedulers rxSchedulers, ErrorMessageResolver errorMessageResolver) {
        this.paymentsInteractor = paymentsInteractor;
        this.rxSchedulers = rxSchedulers;
        this.errorMessageResolver = errorMessageResolver;
    }

    /**
     * The user confirmed the removal: the card is deleted with the button disabled meanwhile; the
     * step closes on success, and on failure shows the error and enables the button again.
     */
    public final void deleteBankCardConfirmed() {
        // Disabled before the request starts, so a second press cannot send another delete while
        // this one runs.
        getViewState().setDeleteButtonEnableState(false);
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the view callbacks below run. The subscription is handed to addDisposable.
        addDisposable(applyObservableDefaults(this.paymentsInteractor.deleteBankCard(this.bankCard)
                .subscribeOn(this.rxSchedulers.io())
                .observeOn(this.rxSchedulers.mainThread()))
                .subscribe(deleted -> getViewState().close(), throwable -> {
                    getViewState().showError(ErrorMessageResolver.getErrorMessage(this.errorMessageResolver, throwable, 0, 2));
                    // Re-enabling only on failure lets the user retry; on success the view closes
                    // instead.
                    getViewState().setDeleteButtonEnableState(true);
                }));
    }
}
