/*
 * Gives Moxy the view state for the menu presenter, building a new MenuViewStateProxy on every
 * getViewState call.
 */
package com.tordaria.zabava.ui.menu.presenter;

import app.menu.ui.MenuViewStateProxy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MenuPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MenuViewStateProxy();
    }
}
