/*
 * Logs failures of the channel preview sync through Timber at error level.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class PreviewSyncErrorConsumer<T> implements Consumer<Throwable> {
    /**
     * A single shared instance serves every subscription, since accept keeps no state.
     */
    public static final PreviewSyncErrorConsumer INSTANCE = new PreviewSyncErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable, "problem to sync channel preview after preview stopped", new Object[0]);
    }
}
