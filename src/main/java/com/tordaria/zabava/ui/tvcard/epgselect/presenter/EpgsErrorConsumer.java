package com.tordaria.zabava.ui.tvcard.epgselect.presenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Logs a failed schedule load and shows its message on the selector's view.
 */
public final class EpgsErrorConsumer<T> implements Consumer<Throwable> {
    public final EpgSelectorPresenter presenter;

    public EpgsErrorConsumer(EpgSelectorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable, "schedule for the selector failed to load");
        presenter.getViewState().showError(presenter.errorMessageResolver.getErrorMessage(throwable));
    }
}
