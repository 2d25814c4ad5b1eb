/*
 * Shows a purchase confirmation whose title comes from the purchase option in params. On the first
 * view attach the title is set to the trial description when hasTrial reports a trial, and
 * otherwise to the full description. The constructor only passes its dependencies to the base
 * class, so params and defaultScreenAnalytic must be assigned from outside before use.
 */
package com.tordaria.zabava.ui.purchase.card.presenter.buy;

import app.payment2.PaymentsInteractor;
import app.analytic.data.ScreenAnalyticData;
import schedulers.RxSchedulers;

import moxy.InjectViewState;

import com.tordaria.zabava.ui.purchase.card.presenter.BasePaymentPresenter;
import com.tordaria.zabava.ui.purchase.card.view.buy.InputParams;
import com.tordaria.zabava.ui.purchase.card.view.buy.BuyConfirmationView;
import app.ui.support.ErrorMessageResolver;

import kotlin.jvm.internal.Intrinsics;

@InjectViewState
public final class BuyConfirmationPresenter extends BasePaymentPresenter<BuyConfirmationView> {
    /**
     * Left null by the constructor; getDefaultScreenAnalytic throws
     * UninitializedPropertyAccessException until it is assigned.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    public InputParams params;

    public BuyConfirmationPresenter(RxSchedulers rxSchedulersAbs, PaymentsInteractor paymentsInteractor, ErrorMessageResolver errorMessageResolver) {
        super(rxSchedulersAbs, paymentsInteractor, errorMessageResolver);
        Intrinsics.checkParameterIsNotNull(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkParameterIsNotNull(paymentsInteractor, "paymentsInteractor");
        Intrinsics.checkParameterIsNotNull(errorMessageResolver, "errorMessageResolver");
    }

    @Override
    public ScreenAnalyticData getDefaultScreenAnalytic() {
        ScreenAnalyticData analyticScreenData = this.defaultScreenAnalytic;
        if (analyticScreenData != null) {
            return analyticScreenData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    /**
     * A missing trial description becomes an empty string, while the full description is returned
     * unchanged.
     */
    public final String getPurchaseDescription() {
        InputParams buyConfirmationParams = this.params;
        if (buyConfirmationParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        } else if (hasTrial(buyConfirmationParams)) {
            InputParams trialParams = this.params;
            if (trialParams != null) {
                String trialFullDescription = trialParams.purchaseOption.getPurchaseInfo().getTrialFullDescription();
                return trialFullDescription != null ? trialFullDescription : "";
            }
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        } else {
            InputParams fullParams = this.params;
            if (fullParams != null) {
                return fullParams.purchaseOption.getPurchaseInfo().getFullDescription();
            }
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Depends on params already being set: a null params makes getPurchaseDescription throw
        // here, during the first attach.
        getViewState().setTitle(getPurchaseDescription());
    }
}
