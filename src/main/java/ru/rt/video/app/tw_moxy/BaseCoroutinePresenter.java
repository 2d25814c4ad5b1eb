/*
 * Gives the presenter its own coroutine scope. The context runs on the main dispatcher, has a
 * fresh Job, and has an error handler that forwards failures to onCoroutineError. onDestroy
 * cancels that Job before the base class disposes its Rx subscriptions.
 */
package ru.rt.video.app.tw_moxy;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;

import moxy.MvpView;

/**
 * Presenter that uses coroutines for async tasks.
 */
public abstract class BaseCoroutinePresenter<View extends MvpView> extends BaseMvpPresenter<View> implements CoroutineScope {

    public final CoroutineContext coroutineContext;

    public final CoroutineExceptionHandler exceptionHandler;

    public BaseCoroutinePresenter() {
        exceptionHandler = new CoroutineErrorHandler(CoroutineExceptionHandler.Key, this);
        // The Job lets one cancel call stop every child coroutine, and the handler catches
        // uncaught failures from coroutines launched in this scope.
        coroutineContext = Dispatchers.getMain().plus(JobKt.Job(null)).plus(exceptionHandler);
    }

    @Override
    public void onDestroy() {
        // Cancels every coroutine started in this scope.
        CoroutineScopeKt.cancel(this, null);
        super.onDestroy();
    }

    /**
     * Empty hook that CoroutineErrorHandler calls after logging, so subclasses can override it to
     * react to failures.
     */
    public void onCoroutineError(Throwable error) {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
