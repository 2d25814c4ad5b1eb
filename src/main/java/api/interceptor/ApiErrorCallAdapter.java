/*
 * Wraps another Retrofit call adapter so that failed requests become the app's error types, may
 * start a session recovery, and may be resubscribed once recovery allows it. For Observable,
 * Single and Completable results, adapt chains these steps: convert the raw error through
 * convertThrowable, hand it to the handler's checkSessionError through RebalanceErrorMapper, turn
 * the outcome into an error, then use retryWhen to resubscribe or fail with the unwrapped cause.
 * The handler's session flag is shared by every call it serves, and each adapt clears it.
 */
package api.interceptor;

import android.content.Context;

import app.cache.ResponseExtractor;
import app.mapper.ResponseMapper;
import app.network.errors.AccessDeniedException;
import app.network.errors.ConnectionLostException;
import app.network.errors.ErrorCode1000053Exception;
import app.network.errors.ServerErrorException;
import app.network.errors.RetryableException;
import app.network.errors.ServerUnavailableException;
import app.network.errors.WrappedCheckedException;
import app.network.errors.WrappedRuntimeException;
import kotlin.jvm.functions.Function1;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import okhttp3.Request;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.HttpException;
import retrofit2.CallAdapter;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromPublisher;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.internal.operators.completable.CompletableToFlowable;
import io.reactivex.internal.operators.flowable.FlowableEmpty;
import io.reactivex.internal.operators.flowable.FlowableFlatMap;
import io.reactivex.internal.operators.flowable.FlowableSingleSingle;
import io.reactivex.internal.operators.flowable.FlowableRetryWhen;
import io.reactivex.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import io.reactivex.internal.operators.observable.ObservableRetryWhen;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleToFlowable;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import ru.rt.video.app.networkdata.data.ErrorResponse;
import ru.rt.video.app.tw.R;

/**
 * Decorates the reactive type returned by the wrapped adapter, which still does the adapting
 * itself.
 */
public final class ApiErrorCallAdapter<T> implements CallAdapter<T, Object> {
    public final CallAdapter<T, Object> originalCallAdapter;
    public final Context context;
    public final Gson gson;
    public final SessionHandler recoveryHandler;

    public ApiErrorCallAdapter(
            CallAdapter<T, Object> originalCallAdapter,
            Context context,
            Gson gson,
            SessionHandler recoveryHandler
    ) {
        this.originalCallAdapter = originalCallAdapter;
        this.context = context;
        this.gson = gson;
        this.recoveryHandler = recoveryHandler;
    }

    @Override
    public Type responseType() {
        return originalCallAdapter.responseType();
    }

    //region Adapt Methods
    //========================================================================
    @Override
    public Object adapt(final Call<T> call) {
        // The inner adapter's result decides which branch below applies. Any type other than
        // Observable, Single or Completable is returned exactly as the inner adapter made it.
        Object instance = originalCallAdapter.adapt(call);
        // Runs once per failure, so isSessionActive is read when the error happens, not when the
        // call is adapted.
        final Function1 convertThrowable = new Function1() {
            @Override
            public Object invoke(Object o) {
                Throwable it = (Throwable) o;
                // Timeouts, unknown hosts and any error raised while a recovery is running all
                // become a WrappedRuntimeException carrying the no_internet_connection text. Only
                // other errors occurring outside a recovery are classified below.
                if (!(it instanceof SocketTimeoutException) && !(it instanceof UnknownHostException)
                        && !recoveryHandler.isSessionActive()) {
                    if (it instanceof HttpException) {
                        HttpException httpException = (HttpException) it;
                        Response response = httpException.response();
                        Integer code = null;
                        ResponseBody errorBody;
                        Reader reader;
                        if (response != null && (errorBody = response.errorBody()) != null) {
                            reader = errorBody.charStream();
                        } else {
                            reader = null;
                        }
                        ErrorResponse errorResponse;
                        try {
                            errorResponse = gson.fromJson(reader, ErrorResponse.class);
                        } catch (JsonParseException notJson) {
                            // A body that is no JSON (a gateway's HTML page) gives no parsed body.
                            errorResponse = null;
                        }

                        okhttp3.Response rawResponse;
                        Request request;
                        HttpUrl requestUrl;
                        if (response != null && (rawResponse = response.raw()) != null && (request = rawResponse.request()) != null) {
                            requestUrl = request.url();
                        } else {
                            requestUrl = null;
                        }
                        String url = String.valueOf(requestUrl);

                        if (response != null) {
                            // The code is read from the raw OkHttp response. Without a response
                            // the code stays null, and the mapping below falls through to
                            // ServerErrorException.
                            code = response.raw().code();
                        }
                        // Status mapping: 451 gives access denied, 502 gives connection lost
                        // (which asks for recovery), 503 gives server unavailable. Anything else
                        // becomes ServerErrorException carrying the url and the parsed body.
                        if (code == null || code.intValue() != 451) {
                            if (code == null || code.intValue() != 502) {
                                if (code == null || code.intValue() != 503) {
                                    String message = "Call to url " + url + " failed with response " + errorResponse;
                                    it = new ServerErrorException(message, httpException, url, errorResponse);
                                } else {
                                    it = new ServerUnavailableException();
                                }
                            } else {
                                it = new ConnectionLostException();
                            }
                        } else {
                            it = new AccessDeniedException();
                        }
                    } else {
                        // Non-HTTP errors: an IOException, of which ConnectException is one, is
                        // wrapped as WrappedCheckedException. checkSessionError treats that type
                        // as needing recovery, and wrapInRebalancedException treats it as
                        // retryable.
                        boolean isConnectException = it instanceof ConnectException;
                        if (isConnectException || it instanceof IOException) {
                            it = new WrappedCheckedException(it);
                        }

                        // Errors on the recovery paths matched by isAllowedPath, and connect
                        // errors, get one more layer. Example: a ConnectException becomes
                        // WrappedCheckedException(WrappedCheckedException(ConnectException)).
                        if (recoveryHandler.isAllowedPath(call.request().url().toString()) || isConnectException) {
                            it = new WrappedCheckedException(it);
                        }
                    }
                } else {
                    String errorText = context.getResources().getString(R.string.no_internet_connection);
                    it = new WrappedRuntimeException(errorText, it);
                }
                return it;
            }
        };

        // Resets the handler's recovering flag whenever a call is adapted.
        // ConnectionRecoveryHandler.rediscoverServices sets the flag only after adapting its
        // discover call, so that adapt does not clear it.
        recoveryHandler.clearSession();
        if (instance instanceof Observable) {
            Observable observableTyped = (Observable) instance;

            // Observable chain: flat-map each emission through ResponseMapper.SUCCESS_RESULT,
            // convert errors with ErrorMapper 0, let RebalanceErrorMapper 0 run the session check,
            // then apply retryWhen with RebalanceErrorMapper 1. That last step resubscribes only
            // on a RetryableException that allows a retry.
            Observable castRespUnked = observableTyped.flatMap(ResponseMapper.SUCCESS_RESULT, false, Integer.MAX_VALUE);
            ObservableOnErrorNext castThrUnked = new ObservableOnErrorNext<>(castRespUnked, new ErrorMapper(convertThrowable, 0), false);
            ObservableOnErrorNext multithrow = new ObservableOnErrorNext<>(castThrUnked, new RebalanceErrorMapper(this, 0), false);

            // Resubscribing reruns the whole chain above, including the inner adapter's
            // Observable, so a repeated request is converted and checked again.
            instance = new ObservableRetryWhen<>(multithrow, new RebalanceErrorMapper(this, 1));
        } else if (instance instanceof Single) {
            Single singleTyped = (Single) instance;

            // Single chain: the same steps through SUCCESS_OR_ERROR, ErrorMapper 1 and
            // RebalanceErrorMapper 2. RebalanceResultMapper turns every successful session check
            // into a RetryableException error, so the retry decision rests on its
            // canRetryOriginalRequest flag.
            SingleFlatMap castRespUnked = new SingleFlatMap<>(singleTyped, ResponseExtractor.SUCCESS_OR_ERROR);
            SingleResumeNext castThrUnked = new SingleResumeNext<>(castRespUnked, new ErrorMapper(convertThrowable, 1));
            SingleResumeNext secondthrow = new SingleResumeNext<>(castThrUnked, new RebalanceErrorMapper(this, 2));
            RebalanceErrorMapper retryMapper = new RebalanceErrorMapper(this, 3);
            Flowable secondimpl;
            // Converted to a Flowable for FlowableRetryWhen, using the fused form when the source
            // implements FuseToFlowable.
            if ((Object) secondthrow instanceof FuseToFlowable) {
                secondimpl = ((FuseToFlowable) (Object) secondthrow).fuseToFlowable();
            } else {
                secondimpl = new SingleToFlowable<>(secondthrow);
            }
            // RebalanceErrorMapper 3 hands the error stream to checkErrorTransformerFlowable.
            // There each error either becomes a retry signal or ends the stream with its unwrapped
            // cause.
            FlowableRetryWhen retrying = new FlowableRetryWhen<>(secondimpl, retryMapper);

            // The retrying flowable is bridged back to a single so callers still receive a
            // Single.
            instance = new FlowableSingleSingle<>(retrying, null);
        } else if (instance instanceof Completable) {
            Completable completable = (Completable) instance;
            // The Completable chain mirrors the Single one: ErrorMapper 2, then
            // RebalanceErrorMapper 4, which errors through RebalanceResultMapper 0. It then
            // becomes a Flowable for FlowableRetryWhen with RebalanceErrorMapper 5 and is turned
            // back into a Completable.
            CompletableResumeNext converted = new CompletableResumeNext(completable, new ErrorMapper(convertThrowable, 2));
            CompletableResumeNext rebalanced = new CompletableResumeNext(converted, new RebalanceErrorMapper(this, 4));
            RebalanceErrorMapper retryMapper = new RebalanceErrorMapper(this, 5);
            Flowable subscriptionfun;
            if ((Object) rebalanced instanceof FuseToFlowable) {
                subscriptionfun = ((FuseToFlowable) (Object) rebalanced).fuseToFlowable();
            } else {
                subscriptionfun = new CompletableToFlowable<>(rebalanced);
            }
            FlowableRetryWhen creator = new FlowableRetryWhen<>(subscriptionfun, retryMapper);

            instance = new CompletableFromPublisher<>(creator);
        }

        return instance;
    }

    //========================================================================
    //endregion Adapt Methods

    //region Helpers
    //========================================================================
    public static Flowable checkErrorTransformerFlowable(ApiErrorCallAdapter owner, Flowable flowable) {
        // Flat-maps the retryWhen error stream through RebalanceErrorMapper 6, with maxConcurrency
        // and prefetch both set to Flowable.bufferSize(). The two checks throw
        // IllegalArgumentException if that size is not positive.
        RebalanceErrorMapper mapper = new RebalanceErrorMapper(owner, 6);
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "maxConcurrency");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Flowable result;
        // A scalar source is resolved at once: a null value gives an empty Flowable, and any other
        // value is mapped directly by scalarXMap without building a FlatMap operator.
        if (flowable instanceof ScalarCallable) {
            Object value = ((ScalarCallable) flowable).call();
            result = value == null ? FlowableEmpty.INSTANCE : FlowableScalarXMap.scalarXMap(value, mapper);
        } else {
            result = new FlowableFlatMap<>(flowable, mapper, false, bufferSize, bufferSize);
        }
        return result;
    }

    /**
     * Removes one wrapper only: a RetryableException's cause first, else a
     * WrappedCheckedException's cause, else the argument itself. A null cause moves on to the next
     * check. Example: RetryableException around WrappedCheckedException around ConnectException
     * returns the WrappedCheckedException.
     */
    public final Throwable unwrapCause(Throwable throwable) {
        RetryableException retryableException = (RetryableException) (throwable instanceof RetryableException ? throwable : null);
        Throwable unwrapped = retryableException == null ? null : retryableException.getCause();
        if (unwrapped == null) {
            WrappedCheckedException checkedException = (WrappedCheckedException) (throwable instanceof WrappedCheckedException ? throwable : null);
            unwrapped = checkedException == null ? null : checkedException.getCause();
            if (unwrapped == null) {
                return throwable;
            }
        }

        return unwrapped;
    }

    /**
     * The retry flag needs both a true recovery result and an error that is a
     * WrappedCheckedException or ErrorCode1000053Exception. Example: a ConnectionLostException
     * with recovery true gives canRetry false, so the request is not repeated.
     */
    public final RetryableException wrapInRebalancedException(Throwable throwable, boolean canRetryOriginalRequest) {
        boolean canRetry;
        decision:
        {
            if (canRetryOriginalRequest) {
                if (throwable instanceof WrappedCheckedException || throwable instanceof ErrorCode1000053Exception) {
                    canRetry = true;
                    break decision;
                }
            }
            canRetry = false;
        }

        return new RetryableException(throwable, canRetry);
    }
    //========================================================================
    //endregion
}
