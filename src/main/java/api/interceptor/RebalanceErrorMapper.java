package api.interceptor;

import app.mappers.ErrorCode1000053ResultMapper;
import app.network.errors.RetryableException;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import rx.completable.FlowableSourceAdapter;
import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.functions.Function;
import rx.internal.Callables;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.Objects;

/**
 * A single mapper class serves several pipeline stages, chosen by variant. The numbers must match
 * those used in ApiErrorCallAdapter.adapt and checkErrorTransformerFlowable.
 */
public final class RebalanceErrorMapper implements Function {

    public final int variant;

    public final ApiErrorCallAdapter owner;

    public RebalanceErrorMapper(ApiErrorCallAdapter owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        switch (variant) {
            case 0: {
                Throwable convertedThrowable = (Throwable) o;
                // Runs the session check on the converted error and maps its outcome, with flatMap
                // at unbounded concurrency.
                return owner.recoveryHandler.checkSessionError(convertedThrowable).toObservable()
                        .flatMap(new ErrorCode1000053ResultMapper(owner, convertedThrowable), false, Integer.MAX_VALUE);
            }
            case 1: {
                Observable errors = (Observable) o;
                // Observable retry handler. Each error from the retry trigger is mapped through
                // variant 7, which is the default case.
                return errors.flatMap(new RebalanceErrorMapper(owner, 7), false, Integer.MAX_VALUE);
            }
            case 2: {
                Throwable convertedThrowable = (Throwable) o;
                Single rebalance = owner.recoveryHandler.checkSessionError(convertedThrowable);
                return new SingleFlatMap<>(rebalance, new RebalanceResultMapper(owner, convertedThrowable, 1));
            }
            case 3:
                return ApiErrorCallAdapter.checkErrorTransformerFlowable(owner, (Flowable) o);
            case 4: {
                Throwable convertedThrowable = (Throwable) o;
                Single rebalance = owner.recoveryHandler.checkSessionError(convertedThrowable);
                return new SingleFlatMapCompletable<>(rebalance, new RebalanceResultMapper(owner, convertedThrowable, 0));
            }
            case 5:
                return ApiErrorCallAdapter.checkErrorTransformerFlowable(owner, (Flowable) o);
            case 6: {
                Throwable it = (Throwable) o;
                Flowable result;
                // A retryable error emits one signal so the retrying stream resubscribes. Any
                // other error fails with one wrapper level removed, which ends the retries.
                if (it instanceof RetryableException && ((RetryableException) it).getCanRetryOriginalRequest()) {
                    Object retrySignal = new Object();
                    int bufferSize = Flowable.bufferSize();
                    result = new FlowableJust<>(retrySignal);
                } else {
                    Throwable cause = owner.unwrapCause(it);
                    int bufferSize = Flowable.bufferSize();
                    Objects.requireNonNull(cause, "throwable is null");
                    Callables.JustCallable errorSupplier = new Callables.JustCallable<>(cause);
                    result = new FlowableSourceAdapter<>(errorSupplier);
                }
                return result;
            }
            // Observable counterpart of variant 6, reached from variant 1.
            default: {
                Throwable it = (Throwable) o;
                Observable result;
                if (it instanceof RetryableException && ((RetryableException) it).getCanRetryOriginalRequest()) {
                    Object retrySignal = new Object();
                    result = new ObservableJust<>(retrySignal);
                } else {
                    result = Observable.error(owner.unwrapCause(it));
                }
                return result;
            }
        }
    }
}
