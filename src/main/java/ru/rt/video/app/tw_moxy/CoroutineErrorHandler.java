/*
 * Coroutine context element registered under CoroutineExceptionHandler.Key, so coroutines in a
 * BaseCoroutinePresenter scope send their uncaught failures here. It logs the presenter's simple
 * class name with the full stack trace, then calls that presenter's onCoroutineError.
 */
package ru.rt.video.app.tw_moxy;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import logging.Logger2;

import kotlin.ExceptionsKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final BaseCoroutinePresenter presenter;

    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, BaseCoroutinePresenter presenter) {
        super(key);
        this.presenter = presenter;
    }

    /**
     * The context argument is not used; only the presenter given at construction decides what
     * happens next.
     */
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable error) {
        Logger2.instance.d(this.presenter.getClass().getSimpleName() + " load error + " + ExceptionsKt.stackTraceToString(error));
        this.presenter.onCoroutineError(error);
    }
}
