/*
 * Keeps the ScreenRouter it is given and reports analyticData as its analytics policy.
 * analyticData starts as an EmptyScreenData and, being public and non-final, can be replaced.
 */
package com.tordaria.zabava.ui.servicetemporaryunavailable.presenter;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

@InjectViewState
public final class ServiceTemporaryUnavailablePresenter extends BaseMvpPresenter<moxy.MvpView> {
    /**
     * Because this has a default, getAnalyticsPolicy never needs a null check, unlike presenters
     * that leave their data unset.
     */
    public ScreenAnalyticData analyticData = new ScreenAnalyticData.EmptyScreenData();
    public final ScreenRouter router;

    public ServiceTemporaryUnavailablePresenter(ScreenRouter screenRouter) {
        router = screenRouter;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return analyticData;
    }
}
