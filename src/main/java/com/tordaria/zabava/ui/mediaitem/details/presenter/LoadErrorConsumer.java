package com.tordaria.zabava.ui.mediaitem.details.presenter;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

/**
 * Single shared instance. It passes the error on with Timber fixed message and no format arguments.
 */
public final class LoadErrorConsumer<T> implements Consumer {
    public static final LoadErrorConsumer loadErrorHandler = new LoadErrorConsumer<>();

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        Object[] args = new Object[0];
        Timber.e(error, "Error while loading media item full info", args);
    }
}
