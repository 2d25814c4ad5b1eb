/*
 * Activates a promo code: activatePromocode stores the entered string, passes it to the
 * NotificationApi's dismissNotification, and applies the RxSchedulers to the returned Maybe. It
 * then subscribes two ActivatePromocodeConsumer instances that receive this presenter, and keeps
 * the subscription in the presenter's disposables. getAnalyticsPolicy works only after something
 * outside the constructor has set defaultScreenAnalytic.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.promo;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;

import app.promocode.PromocodeView;

import app.promocode2.ActivatePromocodeConsumer;

import app.toast.RxUtils;

import app.ui.support.ErrorMessageResolver;

import schedulers.RxSchedulers;

import moxy.InjectViewState;

import notification.api.NotificationApi;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;

import io.reactivex.disposables.Disposable;

/**
 * Presenter that is responsible for processing the logic of activating the promocode entered by the user.
 */
@InjectViewState
public final class ActivatePromocodePresenter extends BaseMvpPresenter<PromocodeView> {
    public final NotificationApi promocodeInteractor;
    public final RxSchedulers schedulers;
    public final ResourceResolver resourceResolver;
    public final ErrorMessageResolver promocodeRouter;
    /**
     * Holds the last code passed to activatePromocode; it starts as an empty string, so it is
     * never null.
     */
    public String promocode;
    /**
     * No constructor sets this field, so it must be assigned before getAnalyticsPolicy is called.
     */
    public ScreenAnalyticData defaultScreenAnalytic;

    /**
     * Throws Kotlin's UninitializedPropertyAccessException while defaultScreenAnalytic is still
     * null; the throw null never runs and only tells the compiler the method cannot fall through.
     */
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public ActivatePromocodePresenter(NotificationApi promocodeInteractor, RxSchedulers schedulers, ErrorMessageResolver promocodeRouter, ResourceResolver resourceResolver) {
        this.promocodeInteractor = promocodeInteractor;
        this.schedulers = schedulers;
        this.promocodeRouter = promocodeRouter;
        this.resourceResolver = resourceResolver;
        this.promocode = "";
    }

    public final void activatePromocode(String promocode) {
        Intrinsics.checkNotNullParameter(promocode, "promocode");
        // The field is updated before the request starts, so it already holds this code when
        // either consumer runs.
        this.promocode = promocode;
        // The consumer with index 0 is the success handler and the one with index 1 is the error
        // handler, in the order Maybe.subscribe(onSuccess, onError) takes them.
        Disposable disposable = applyObservableDefaults(RxUtils.observeOnMaybe(this.promocodeInteractor.dismissNotification(promocode), this.schedulers)).subscribe(new ActivatePromocodeConsumer(this, 0), new ActivatePromocodeConsumer(this, 1));
        // Keeping the Disposable lets the presenter cancel a request that is still in flight.
        this.disposables.add(disposable);
    }
}
