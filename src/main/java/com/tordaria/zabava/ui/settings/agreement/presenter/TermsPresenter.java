/*
 * Loads the offer for the terms screen. On first view attach it requests
 * apiHolder.remoteApi.getOffer(), observed through RxUtils.observeOnMaybe with rxSchedulers, and
 * sends the result to TermsHandler tag 0 and any error to tag 1. The analytics policy is fixed
 * screen data built in the constructor.
 */
package com.tordaria.zabava.ui.settings.agreement.presenter;

import moxy.InjectViewState;

import app.remote2.ApiHolder;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ErrorMessageResolver;

import app.mvp3.ScreenView;

import termsactions.TermsHandler;

import app.toast.RxUtils;

@InjectViewState
public final class TermsPresenter extends BaseMvpPresenter<ScreenView> {
    public final ApiHolder apiHolder;
    public ScreenAnalyticData analyticData;
    public final ErrorMessageResolver errorMessageResolver;
    public final RxSchedulers rxSchedulers;

    public TermsPresenter(RxSchedulers rxSchedulers, ApiHolder apiHolder, ErrorMessageResolver errorMessageResolver) {
        this.rxSchedulers = rxSchedulers;
        this.apiHolder = apiHolder;
        this.errorMessageResolver = errorMessageResolver;
        // The screen data uses the MANAGEMENT label, this title and the "user/offer" path, and
        // getAnalyticsPolicy returns it unless analyticData is reassigned.
        analyticData = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, "Оферта", "user/offer");
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return analyticData;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // The subscription is registered through addDisposable; its result and error both go to
        // TermsHandler.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(apiHolder.remoteApi.getOffer(), rxSchedulers))
                .subscribe(
                        new TermsHandler(this, 0),
                        new TermsHandler(this, 1)
                ));
    }
}
