package com.tordaria.zabava.ui.tvcard.channelselect.view;

import java.util.List;
import app.epg.ChannelEpgPair;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * What the presenter tells the screen; Moxy replays the calls by each one's strategy.
 */
public interface ChannelSelectorView extends MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showChannels(List<ChannelEpgPair> channelEpgPairs);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showError(Throwable throwable);
}
