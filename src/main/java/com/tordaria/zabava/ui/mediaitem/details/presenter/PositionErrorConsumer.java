package com.tordaria.zabava.ui.mediaitem.details.presenter;

import e1.a.a;

import u0.a.x.e;

/**
 * Single shared instance that passes the error on without any message.
 */
public final class PositionErrorConsumer<T> implements e {
    public static final PositionErrorConsumer positionErrorHandler = new PositionErrorConsumer<>();

    @Override
    public void c(Object o) {
        Throwable error = (Throwable) o;
        a.d.e(error);
    }
}
