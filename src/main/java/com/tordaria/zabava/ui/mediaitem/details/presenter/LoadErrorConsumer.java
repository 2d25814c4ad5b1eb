package com.tordaria.zabava.ui.mediaitem.details.presenter;

import e1.a.a;

import u0.a.x.e;

/**
 * Single shared instance. It passes the error on with a fixed message and no format arguments.
 */
public final class LoadErrorConsumer<T> implements e {
    public static final LoadErrorConsumer loadErrorHandler = new LoadErrorConsumer<>();

    @Override
    public void c(Object o) {
        Throwable error = (Throwable) o;
        Object[] args = new Object[0];
        a.d.f(error, "Error while loading media item full info", args);
    }
}
