/*
 * Logs any error it receives as a failed mediascope request; MediascopeTracker uses the shared
 * INSTANCE as the error handler of its request stream.
 */
package com.tordaria.zabava.utils.mediascope;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorLogger<T> implements Consumer<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void accept(Throwable throwable) {
        Object[] objArr = new Object[0];
        Timber.e(throwable, "mediascope request failed", objArr);
    }
}
