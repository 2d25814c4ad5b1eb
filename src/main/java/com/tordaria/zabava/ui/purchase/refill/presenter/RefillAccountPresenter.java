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

/**
 * Only the constructor fields are set here. bankCard, paymentSettings, inputCardData and
 * defaultScreenAnalytic all start as null.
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


    /**
     * defaultScreenAnalytic has no initial value, so this throws until something assigns it.
     */
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

}
