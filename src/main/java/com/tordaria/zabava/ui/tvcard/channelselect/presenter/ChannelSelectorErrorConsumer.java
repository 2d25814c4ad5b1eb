package com.tordaria.zabava.ui.tvcard.channelselect.presenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Logs a failed channel load and shows it on the selector's view.
 */
public final class ChannelSelectorErrorConsumer implements Consumer<Throwable> {
    public final ChannelSelectorPresenter presenter;

    public ChannelSelectorErrorConsumer(ChannelSelectorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable, "channels for the selector failed to load");
        presenter.getViewState().showError(throwable);
    }
}
