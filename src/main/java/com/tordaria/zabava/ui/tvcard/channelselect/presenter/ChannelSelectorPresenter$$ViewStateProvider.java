/*
 * Supplies Moxy with the channel selector presenter's view state, creating a new
 * ChannelSelectorViewState on every getViewState call.
 */
package com.tordaria.zabava.ui.tvcard.channelselect.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorViewState;

public class ChannelSelectorPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChannelSelectorViewState();
    }
}
