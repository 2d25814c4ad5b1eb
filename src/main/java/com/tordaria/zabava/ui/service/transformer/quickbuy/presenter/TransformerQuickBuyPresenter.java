/*
 * Runs a quick-buy screen for one purchase option. When the first view attaches, it reads the
 * option's service id and loads that service through router.getService, sending the result to
 * QuickBuyHandler tag 0 and any error to tag 1. If the option has no id, it instead shows an
 * invalid-data message and closes the screen. In both cases it then subscribes to
 * purchaseInteractor's observeChanges and observeEvents streams, with handlers tagged 2 and 3.
 * purchaseOption must be assigned before onFirstViewAttach, and defaultScreenAnalytic before
 * getAnalyticsPolicy, because reading either while null throws.
 */
package com.tordaria.zabava.ui.service.transformer.quickbuy.presenter;

import kotlin.jvm.internal.Intrinsics;

import billing.AnalyticsSender;

import moxy.InjectViewState;

import quickbuy.QuickBuyView;

import quickbuyactions.QuickBuyHandler;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import services.ServiceInteractor;

import app.ui.support.ErrorMessageResolver;

import app.toast.RxUtils;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

@InjectViewState
public final class TransformerQuickBuyPresenter extends BaseMvpPresenter<QuickBuyView> {
    public PurchaseOption purchaseOption;
    public ContentType contentType;
    public Service service;
    public ScreenAnalyticData defaultScreenAnalytic;
    public int serviceId;
    public final ServiceInteractor router;
    public final RxSchedulers rxSchedulers;
    public final ResourceResolver contentInteractor;
    public final AnalyticsSender purchaseInteractor;

    public TransformerQuickBuyPresenter(ServiceInteractor serviceInteractor, RxSchedulers rxSchedulers, ResourceResolver resourceResolver, AnalyticsSender purchaseHelper, ErrorMessageResolver errorMessageResolver) {
        router = serviceInteractor;
        this.rxSchedulers = rxSchedulers;
        contentInteractor = resourceResolver;
        purchaseInteractor = purchaseHelper;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        // Throws UninitializedPropertyAccessException naming the property, so the throw null below
        // it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        PurchaseOption purchaseOption = this.purchaseOption;
        Integer id = null;
        if (purchaseOption == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchaseOption");
            throw null;
        }
        Integer optionServiceId = purchaseOption.getServiceId();
        if (optionServiceId != null) {
            id = optionServiceId;
        }
        // Example: an id of 42 loads service 42, while a null id gives -1 and takes the error
        // branch. An option whose id is itself -1 is treated the same as one with no id.
        int resolvedServiceId = id != null ? id.intValue() : -1;
        // -1 marks a purchase option without a service id
        if (resolvedServiceId != -1) {
            // The load result goes to handler 0 and a load error to handler 1. The subscription is
            // registered through addDisposable.
            addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(router.getService(resolvedServiceId), rxSchedulers)).subscribe(
                    new QuickBuyHandler(this, 0),
                    new QuickBuyHandler(this, 1)
            ));
        } else {
            ((QuickBuyView) getViewState()).showErrorMessage(contentInteractor.getString(R.string.transformer_invalid_data_error));
            ((QuickBuyView) getViewState()).closeScreen();
        }
        Observable observable = purchaseInteractor.observeChanges();
        QuickBuyHandler quickBuyHandler = new QuickBuyHandler(this, 2);
        // With these defaults, only onNext reaches handler 2. Errors go to RxJava's missing-error
        // handler (RxJavaPlugins.onError), and completion and onSubscribe do nothing.
        Consumer<Throwable> consumer = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.functions.Action action = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        Consumer<Object> consumer2 = io.reactivex.internal.functions.Functions.emptyConsumer();
        addDisposable(observable.subscribe(quickBuyHandler, consumer, action, consumer2));
        // The events stream reuses the same three defaults, with each value going to handler 3.
        addDisposable(purchaseInteractor.observeEvents().subscribe(new QuickBuyHandler(this, 3), consumer, action, consumer2));
    }
}
