/*
 * RxJava error consumer that logs each received Throwable through Timber at error level, shared as
 * one instance.
 */
package com.tordaria.zabava.ui.developer.reminders;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer {

    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Object obj) {
        Timber.e((Throwable) obj);
    }
}
