package com.tordaria.zabava.ui.error.player.presenter;

import app.playererrorview.PlayerErrorViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new PlayerErrorViewState each time it asks for this presenter's view state.
 */
public class PlayerErrorPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PlayerErrorViewState();
    }
}
