package com.tordaria.zabava.ui.developer.reminders;

import e1.a.a;

import io.reactivex.functions.Consumer;

/**
 * Passes the throwable to a.d.e and does nothing else, so the stream's error ends there.
 */
public final class ErrorLogger<T> implements Consumer {

    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Object obj) {
        a.d.e((Throwable) obj);
    }
}
