/*
 * Presenter for a developer billing screen that reads purchases from BillingManager and hands each
 * result to PurchasesResultHandler. On the first view attach it queries in-app purchases once and
 * also subscribes to the manager's purchases stream. Both subscriptions are registered with
 * addDisposable, and their errors go to an empty consumer, so a failure reaches neither the view
 * nor a log.
 */
package com.tordaria.zabava.ui.developer.purchase.presenter;

import app.analytic.data.ScreenAnalyticData;

import billing.ProductType;

import testbilling.PurchasesResultHandler;

import moxy.InjectViewState;

import app.purchase2.BillingManager;

import app.util4.ResourceResolver;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import handlers.EmptyHandlers;

import app.testbilling.TestBillingView;

@InjectViewState
public final class TestBillingPresenter extends BaseMvpPresenter<TestBillingView> {
    public final BillingManager billingInteractor;
    public final ResourceResolver router;
    /**
     * Starts as empty screen data, so getAnalyticsPolicy has a value before anything assigns one.
     */
    public ScreenAnalyticData screenAnalytic = new ScreenAnalyticData.EmptyScreenData();

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalytic;
    }

    public TestBillingPresenter(BillingManager billingInteractor, ResourceResolver resourceResolver) {
        this.billingInteractor = billingInteractor;
        this.router = resourceResolver;
    }

    public final void loadPurchases(ProductType productType) {
        // A failed query is dropped by the empty error consumer, so the handler is not called and
        // the view shows nothing new.
        addDisposable(this.billingInteractor.queryPurchases(productType).subscribe(new PurchasesResultHandler(this, 0), EmptyHandlers.EMPTY_ERROR_CONSUMER, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER));
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadPurchases(ProductType.INAPP);
        addDisposable(this.billingInteractor.getPurchases().subscribe(new PurchasesResultHandler(this, 1), EmptyHandlers.EMPTY_ERROR_CONSUMER, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER));
    }
}
