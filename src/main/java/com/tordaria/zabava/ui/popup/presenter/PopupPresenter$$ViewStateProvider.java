/*
 * Gives Moxy a new PlaceholderViewState, cast to a raw MvpViewState, each time the popup
 * presenter's view state is requested.
 */
package com.tordaria.zabava.ui.popup.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ui.viewstate.PlaceholderViewState;

public class PopupPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return (MvpViewState) new PlaceholderViewState();
    }
}
