/*
 * Supplies the Moxy view state for the channel and EPG selector presenter, creating a new
 * ChannelEpgViewState on each getViewState call.
 */
package com.tordaria.zabava.ui.tvcard.channelandepgselect.presenter;

import epg.view.ChannelEpgViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChannelAndEpgSelectorPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChannelEpgViewState();
    }
}
