/*
 * Turns the Boolean outcome of a session check into an error carrying a RetryableException that
 * the owner builds from the converted error. Variant 0 yields a Completable error and any other
 * variant a Single error. It never yields a success, so the retryWhen step after it always decides
 * what happens next.
 */
package api.interceptor;

import app.network.errors.RetryableException;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableError;
import io.reactivex.functions.Function;

public final class RebalanceResultMapper implements Function {

    public final int variant;

    public final ApiErrorCallAdapter owner;
    public final Throwable convertedThrowable;

    public RebalanceResultMapper(ApiErrorCallAdapter owner, Throwable convertedThrowable, int variant) {
        this.variant = variant;

        this.owner = owner;
        this.convertedThrowable = convertedThrowable;
    }

    @Override
    public final Object apply(Object o) {
        Boolean rebalanceResult = (Boolean) o;

        switch (variant) {
            case 0: {
                // Retry is allowed only if the recovery returned true and the error type
                // qualifies; see wrapInRebalancedException.
                RetryableException wrapped = owner.wrapInRebalancedException(convertedThrowable, rebalanceResult);
                return new CompletableError(wrapped);
            }
            default:
                return Single.error(owner.wrapInRebalancedException(convertedThrowable, rebalanceResult));
        }
    }
}
