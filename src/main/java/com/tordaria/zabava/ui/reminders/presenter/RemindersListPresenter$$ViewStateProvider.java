/*
 * Supplies the Moxy view state for the reminders list presenter. It builds a new CatalogViewState
 * on each getViewState call, so view commands are routed through that state.
 */
package com.tordaria.zabava.ui.reminders.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.catalog.view.CatalogViewState;

public class RemindersListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        CatalogViewState catalogViewState = new CatalogViewState();
        return catalogViewState;
    }
}
