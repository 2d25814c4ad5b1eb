package com.tordaria.zabava.ui.accountsettings.change.presenter.promo;

import app.promocode.PromocodeViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Class for creating ViewState for Presenter {@link ActivatePromocodePresenter}.
 *
 * @see PromocodeViewState
 */
public class ActivatePromocodePresenter$$ViewStateProvider extends ViewStateProvider {
    /**
     * Each call returns a new PromocodeViewState, so no instance is shared between presenters.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PromocodeViewState();
    }
}
