/*
 * Supplies Moxy with a new EpgDetailsViewState each time a view state is requested for
 * EpgDetailsPresenter.
 */
package com.tordaria.zabava.ui.epg.details.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import epg.details.view.EpgDetailsViewState;

public class EpgDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EpgDetailsViewState();
    }
}
