package com.tordaria.zabava.ui.accountsettings.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import accountsettings.AccountSettingsViewState;

/**
 * Class for creating ViewState for Presenter {@link AccountSettingsPresenter}.
 *
 * @see AccountSettingsViewState
 */
public class AccountSettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    /**
     * Each call returns a new AccountSettingsViewState for the presenter being created.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AccountSettingsViewState();
    }
}
