/*
 * Holds the payments interactor and the resource resolver for the payment-method choice dialog,
 * and reports an analytics value that starts out empty.
 */
package com.tordaria.zabava.ui.purchase.paymentmethods.presenter;

import app.analytic.data.ScreenAnalyticData;
import app.payment2.PaymentsInteractor;
import ui.payment.DialogView;
import app.util4.ResourceResolver;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

@InjectViewState
public final class ChoicePaymentMethodsPresenter extends BaseMvpPresenter<DialogView> {
    public final PaymentsInteractor paymentsInteractor;
    public ScreenAnalyticData screenAnalytic;
    public final ResourceResolver resourceResolver;

    public ChoicePaymentMethodsPresenter(PaymentsInteractor paymentsInteractor, ResourceResolver resourceResolver2) {
        this.paymentsInteractor = paymentsInteractor;
        this.resourceResolver = resourceResolver2;
        // Starting with EmptyScreenData lets getAnalyticsPolicy return a value at once, with no
        // uninitialized-property check like the other presenters have.
        this.screenAnalytic = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalytic;
    }
}
