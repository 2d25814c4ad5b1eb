/*
 * Supplies Moxy with a fresh HelpViewState each time it asks for the help presenter's view state.
 */
package com.tordaria.zabava.ui.help.presenter;

import app.help.HelpViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class HelpPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new HelpViewState();
    }
}
