/*
 * Tells Moxy which view state EpgPresenter uses: each getViewState call builds a new
 * ChannelListViewState, and the presenter's view commands pass through it.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.channels.view.ChannelListViewState;

public class EpgPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChannelListViewState();
    }
}
