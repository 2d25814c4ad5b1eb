/*
 * Drives the card refill form: callers set the payment settings, a linked bank card or freshly
 * entered card data through the setters, and refillAccount then validates the amount and starts
 * one payment request. Amounts come in whole rubles and are converted to kopecks before being
 * checked against the settings' limits and sent. Each request reports progress through its
 * subscribe and finally hooks and reports success or failure to RefillView; its subscription joins
 * the presenter's disposables.
 */
package com.tordaria.zabava.ui.purchase.refill.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.datefield.ContextHolder;
import app.payment2.PaymentsInteractor;
import app.refill.RefillAccountData;
import app.refill.view.RefillView;
import app.ui.support.ErrorMessageResolver;
import schedulers.RxSchedulers;
import app.analytic.data.ScreenAnalyticData;

import moxy.InjectViewState;

import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.payment.api.data.InputCardData;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;
import app.payment.refill.RefillAccountConsumer;
import app.payment.refill.RefillProgressAction;
import app.toast.RxUtils;
import io.reactivex.disposables.Disposable;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.tw.R;
import utils.MoneyFormat;

/**
 * Moxy builds this presenter's view state through the generated
 * RefillAccountPresenter$$ViewStateProvider, so getViewState returns a RefillViewState rather than
 * the view itself.
 */
@InjectViewState
public final class RefillAccountPresenter extends BaseMvpPresenter<RefillView> {

    public final PaymentsInteractor paymentsInteractor;
    public final RxSchedulers rxSchedulers;
    public final ErrorMessageResolver errorMessageResolver;
    public final ResourceResolver router;

    public BankCard bankCard;
    public RefillAccountData paymentSettings;
    public InputCardData inputCardData;
    public ScreenAnalyticData defaultScreenAnalytic;
    public final ContextHolder analytics;

    public RefillAccountPresenter(PaymentsInteractor paymentsInteractor,
                                  RxSchedulers rxSchedulers,
                                  ErrorMessageResolver errorMessageResolver,
                                  ResourceResolver router,
                                  ContextHolder analytics) {
        this.paymentsInteractor = paymentsInteractor;
        this.rxSchedulers = rxSchedulers;
        this.errorMessageResolver = errorMessageResolver;
        this.router = router;
        this.analytics = analytics;
    }


    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        // There is no default: defaultScreenAnalytic must be assigned before analytics is
        // requested, or this throws an uninitialized-property error.
        ScreenAnalyticData screenAnalyticData = defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public final void setPaymentSettings(RefillAccountData paymentSettings) {
        this.paymentSettings = paymentSettings;
    }

    public final void setBankCard(BankCard bankCard) {
        this.bankCard = bankCard;
    }

    public final void setInputCardData(InputCardData inputCardData) {
        this.inputCardData = inputCardData;
    }

    /**
     * Tops the account up by the entered amount in whole rubles. An amount outside the settings'
     * limits (kept in kopecks) shows the limits instead. A newly entered card pays through a card
     * payment; otherwise the refill goes to the chosen linked card and payment method.
     */
    public final void refillAccount(int amount) {
        RefillAccountData settings = this.paymentSettings;
        // Multiplying by 100L keeps the kopeck sum in a long, so a huge ruble amount cannot wrap
        // around before the limit check; for example, 500 rubles gives 50000.
        long sum = amount * 100L;
        // Missing settings and zero or negative amounts take the same error path as an
        // out-of-range sum.
        if (settings == null || amount <= 0 || sum < settings.getRefillAmountMin() || sum > settings.getRefillAmountMax()) {
            // Without settings, both limits in the message are 0.
            int max = settings == null ? 0 : settings.getRefillAmountMax();
            int min = settings == null ? 0 : settings.getRefillAmountMin();
            getViewState().showError(router.getString(R.string.purchases_refill_max_min_amount,
                    MoneyFormat.asWholeRubles(max), MoneyFormat.asWholeRubles(min)));
            return;
        }
        PaymentMethod paymentMethod = settings.getPaymentMethod();
        Disposable disposable;
        // Typed card data wins over a selected bank card whenever it is set.
        if (inputCardData != null) {
            // The sum has passed the max check and max is an int, so the cast to int keeps its
            // value.
            disposable = RxUtils.applySchedulers(paymentsInteractor.createPaymentWithCard((int) sum, paymentMethod, inputCardData), rxSchedulers)
                    .doOnSubscribe(new RefillAccountConsumer(this, 3))
                    .doFinally(new RefillProgressAction(this, 1))
                    .subscribe(ticket -> getViewState().onRefillSuccess(ticket.getNotification()), new RefillAccountConsumer(this, 4));
        } else {
            // A null bank card or payment method sends a null id.
            disposable = RxUtils.applySchedulers(paymentsInteractor.refillAccount((int) sum,
                            bankCard == null ? null : bankCard.getId(),
                            paymentMethod == null ? null : paymentMethod.getId()), rxSchedulers)
                    .doOnSubscribe(new RefillAccountConsumer(this, 0))
                    .doFinally(new RefillProgressAction(this, 0))
                    .subscribe(new RefillAccountConsumer(this, 1), new RefillAccountConsumer(this, 2));
        }
        disposables.add(disposable);
    }
}
