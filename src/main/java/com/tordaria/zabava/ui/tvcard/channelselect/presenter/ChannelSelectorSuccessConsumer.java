package com.tordaria.zabava.ui.tvcard.channelselect.presenter;

import java.util.List;

import app.epg.ChannelEpgPair;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded channels, each with its current programme, to the selector's view.
 */
public final class ChannelSelectorSuccessConsumer implements Consumer<List<ChannelEpgPair>> {
    public final ChannelSelectorPresenter presenter;

    public ChannelSelectorSuccessConsumer(ChannelSelectorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<ChannelEpgPair> channelEpgPairs) {
        presenter.getViewState().showChannels(channelEpgPairs);
    }
}
