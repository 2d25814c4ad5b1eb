/*
 * Base for the account-change step presenters. Subclasses fill the ChangeSettingsView in
 * updateView, which runs on the first view attach, and they handle typed input and action ids.
 */
package com.tordaria.zabava.ui.accountsettings.change.common;

import app.analytic.data.ScreenAnalyticData;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import rd.ChangeSettingsView;

@InjectViewState
public abstract class AccountSettingsChangePresenter extends BaseMvpPresenter<ChangeSettingsView> {

    public ScreenAnalyticData analyticData = new ScreenAnalyticData.EmptyScreenData();

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.analyticData;
    }

    public abstract void onActionSelected(long actionId);

    public abstract void onInputConfirmed(String input);

    public abstract void updateView();

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Because this runs after the base setup, a subclass that calls super first has its view
        // filled before its own work starts.
        updateView();
    }
}
