/*
 * Moxy view-state factory for SettingsPresenter: every getViewState call returns a new
 * SettingsViewState instead of a shared one.
 */
package com.tordaria.zabava.ui.settings.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import wj.SettingsViewState;

public class SettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingsViewState();
    }
}
