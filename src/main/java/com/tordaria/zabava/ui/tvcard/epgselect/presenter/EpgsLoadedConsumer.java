/*
 * An RxJava success callback that passes a loaded schedule list, unchanged, to the selector
 * presenter's view state.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.presenter;

import java.util.List;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.EpgData;

/**
 * Shows the loaded schedule on the selector's view.
 */
public final class EpgsLoadedConsumer<T> implements Consumer<List<EpgData>> {
    public final EpgSelectorPresenter presenter;

    public EpgsLoadedConsumer(EpgSelectorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<EpgData> epgs) {
        // An empty list is passed on as well, so the view is still updated.
        presenter.getViewState().showEpgs(epgs);
    }
}
