/*
 * Supplies Moxy with the view state for ChannelSwitcherPresenter, creating a new
 * ChannelSwitcherViewState on each call.
 */
package com.tordaria.zabava.ui.tvcard.presenter;

import app.player.viewstate.ChannelSwitcherViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChannelSwitcherPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChannelSwitcherViewState();
    }
}
