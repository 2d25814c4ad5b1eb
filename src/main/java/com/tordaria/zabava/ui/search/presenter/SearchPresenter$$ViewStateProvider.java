/*
 * Supplies the Moxy view state for the search presenter, creating a new SearchViewState on every
 * call.
 */
package com.tordaria.zabava.ui.search.presenter;

import search.view.SearchViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SearchPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchViewState();
    }
}
