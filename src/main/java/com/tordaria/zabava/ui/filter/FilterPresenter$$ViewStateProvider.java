/*
 * Supplies Moxy with a fresh FilterViewState each time it asks for the filter presenter's view
 * state.
 */
package com.tordaria.zabava.ui.filter;

import app.filter.adapters.FilterViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FilterPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FilterViewState();
    }
}
