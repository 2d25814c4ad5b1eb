package com.tordaria.zabava.ui.purchase.card.presenter;

import java.util.Collections;
import java.util.Map;

import app.payment2.InputCardPaymentDetails;
import app.payment2.PaymentsInteractor;
import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.common.presenter.BasePresenter;
import com.tordaria.zabava.ui.purchase.card.view.BasePaymentView;
import com.tordaria.zabava.ui.purchase.card.view.buy.BuyConfirmationView;
import com.tordaria.zabava.ui.purchase.card.view.buy.CardPurchaseData;
import com.tordaria.zabava.ui.purchase.card.view.buy.InputParams;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

import timber.log.Timber;

/**
 * Base of the card payment presenters: pays for a purchase option with the entered card through
 * the payments interactor and reports how the payment ended to the view.
 */
public abstract class BasePaymentPresenter<View extends BasePaymentView> extends BasePresenter<View> {
    private final RxSchedulers schedulers;
    private final PaymentsInteractor interactor;
    private final ErrorMessageResolver messageResolver;

    public BasePaymentPresenter(RxSchedulers rxSchedulers, PaymentsInteractor paymentsInteractor,
            ErrorMessageResolver errorMessageResolver) {
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        Intrinsics.checkNotNullParameter(paymentsInteractor, "paymentsInteractor");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        this.schedulers = rxSchedulers;
        this.interactor = paymentsInteractor;
        this.messageResolver = errorMessageResolver;
    }

    /**
     * True when the option is bought at its trial price.
     */
    public final boolean hasTrial(InputParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return Boolean.TRUE.equals(params.purchaseOption.isTrial());
    }

    /**
     * Pays for the params' purchase option. Only a purchase with an entered card can be paid here;
     * the view shows progress while the payment runs, then the result or the error.
     */
    public final void buy(InputParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        if (!(params instanceof CardPurchaseData)) {
            Timber.e("no card to pay for %s with", params.purchaseOption.getId());
            processPurchaseError();
            return;
        }
        CardPurchaseData data = (CardPurchaseData) params;
        Map<String, Object> extraParams = data.extraParams != null ? data.extraParams : Collections.emptyMap();
        Single<String> payment = this.interactor
                .payWithPaymentDetails(data.purchaseOption,
                        new InputCardPaymentDetails(data.purchaseData, data.cardData, data.isNeedToSaveCard),
                        extraParams)
                .subscribeOn(this.schedulers.io())
                .observeOn(this.schedulers.mainThread());
        Disposable disposable = withProgress(payment).subscribe(
                result -> processPurchaseResult(),
                throwable -> {
                    Timber.e(throwable, "card payment failed");
                    getViewState().error(ErrorMessageResolver.getErrorMessage(this.messageResolver, throwable, 0, 2));
                    processPurchaseError();
                });
        disposeOnDestroy(disposable);
    }

    /**
     * The payment went through: a confirmation step hears of it, then the screen closes.
     */
    public final void processPurchaseResult() {
        View view = getViewState();
        if (view instanceof BuyConfirmationView) {
            ((BuyConfirmationView) view).onPurchaseSuccess();
        }
        view.close();
    }

    /**
     * The payment failed; the screen stays open for another try.
     */
    public final void processPurchaseError() {
        View view = getViewState();
        if (view instanceof BuyConfirmationView) {
            ((BuyConfirmationView) view).onPurchaseFailed();
        }
    }
}
