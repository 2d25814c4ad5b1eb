/*
 * Logs each error it receives through Timber with no message. A single shared instance is the
 * error handler for media position updates.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class PositionErrorConsumer<T> implements Consumer {
    public static final PositionErrorConsumer positionErrorHandler = new PositionErrorConsumer<>();

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        Timber.e(error);
    }
}
