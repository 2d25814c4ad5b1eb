/*
 * Presenter with no view logic. It keeps the injected SystemInfoSender and reports an empty
 * analytics record until analyticData is reassigned.
 */
package com.tordaria.zabava.ui;

import app.analytic.data.ScreenAnalyticData;

import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.systeminfo.SystemInfoSender;

@InjectViewState
public final class MainPresenter extends BaseMvpPresenter<moxy.MvpView> {
    /**
     * This field is public and mutable, and getAnalyticsPolicy returns whatever is stored here.
     */
    public ScreenAnalyticData analyticData;
    public final SystemInfoSender timeSyncController;

    public MainPresenter(SystemInfoSender timeSyncController) {
        Intrinsics.checkNotNullParameter(timeSyncController, "timeSyncController");
        this.timeSyncController = timeSyncController;
        this.analyticData = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.analyticData;
    }
}
