package app.mappers;

import api.interceptor.ApiErrorCallAdapter;
import api.interceptor.ConnectivityNotifier;
import app.network.errors.ErrorCodeException;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * The outcome of a session recovery for one failed call. Built with an ApiErrorCallAdapter, it is
 * the observable retry chain's stage: the recovery result (a Boolean) becomes the failure with a
 * RetryableException, which tells the retry stage whether to send the call again. Built with the
 * connectivity notifier (by ConnectionRecoveryHandler), it catches a failed token update after error
 * 1000053: the error code goes to the notifier and the recovery reports false.
 */
public final class ErrorCode1000053ResultMapper implements Function {

    public final ApiErrorCallAdapter owner;
    public final ConnectivityNotifier notifier;
    public final Throwable error;

    public ErrorCode1000053ResultMapper(ApiErrorCallAdapter owner, Throwable error) {
        this.owner = owner;
        this.notifier = null;
        this.error = error;
    }

    public ErrorCode1000053ResultMapper(ConnectivityNotifier notifier, ErrorCodeException error) {
        this.owner = null;
        this.notifier = notifier;
        this.error = error;
    }

    @Override
    public Object apply(Object o) {
        if (owner != null) {
            return Observable.error(owner.wrapInRebalancedException(error, (Boolean) o));
        }
        notifier.notifyStateChanged(((ErrorCodeException) error).getErrorCode());
        return Single.just(Boolean.FALSE);
    }
}
