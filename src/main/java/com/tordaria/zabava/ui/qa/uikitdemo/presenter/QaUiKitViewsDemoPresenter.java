/*
 * Presenter for the UI kit demo screen that adds no behaviour of its own; its only member reports
 * empty screen data as the analytics policy.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.presenter;

import app.analytic.data.ScreenAnalyticData;

import moxy.InjectViewState;

import uikit.demo.UiKitDemoView;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

@InjectViewState
public final class QaUiKitViewsDemoPresenter extends BaseMvpPresenter<UiKitDemoView> {
    public ScreenAnalyticData state = new ScreenAnalyticData.EmptyScreenData();

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.state;
    }
}
