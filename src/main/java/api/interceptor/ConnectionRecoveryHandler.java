/*
 * Runs the recovery that the class comment describes and reports its outcome as a Single<Boolean>.
 * The recovering flag is shared with the call adapters: rediscoverServices sets it, clearSession
 * resets it, and while it is set checkSessionError answers false instead of starting a second
 * recovery.
 */
package api.interceptor;

import app.cache.ErrorLogger;
import app.cache.ResponseExtractor;
import app.cache.ResponseMapper;
import app.mappers.ErrorCode1000053ResultMapper;
import kotlin.collections.SetsKt;
import app.network.errors.ConnectionLostException;
import app.network.errors.ErrorCode1000053Exception;
import app.network.errors.WrappedCheckedException;
import app.network.errors.WrappedRuntimeException;
import app.regex.StringUtils;
import app.session2.SessionStore;
import kotlin.jvm.internal.Ref.BooleanRef;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import tv.ConnectionUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.Set;

import ru.rt.video.app.api.DiscoverServicesApi;
import ru.rt.video.app.api.UpdateTokenApi;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.UpdateTokenRequest;

/**
 * Decides whether a failed request should trigger a session recovery:
 * a token update for {@link ErrorCode1000053Exception}, a new discover otherwise.
 */
public final class ConnectionRecoveryHandler implements SessionHandler {

    public final ConnectionUtils connectionUtils;
    public final SessionStore sessionStore;
    public final ConnectivityNotifier accountInfoRouter;
    public final DiscoverServicesApi discoverServicesApi;
    public final UpdateTokenApi updateTokenApi;

    /**
     * Set only in rediscoverServices; the token update path leaves it unchanged.
     */
    public boolean recovering = false;

    public ConnectionRecoveryHandler(ConnectionUtils connectionUtils,
                                     SessionStore sessionStore,
                                     ConnectivityNotifier accountInfoRouter,
                                     DiscoverServicesApi discoverServicesApi,
                                     UpdateTokenApi updateTokenApi) {
        this.connectionUtils = connectionUtils;
        this.sessionStore = sessionStore;
        this.accountInfoRouter = accountInfoRouter;
        this.discoverServicesApi = discoverServicesApi;
        this.updateTokenApi = updateTokenApi;
    }

    @Override
    public void clearSession() {
        recovering = false;
    }

    @Override
    public boolean isSessionActive() {
        return recovering;
    }

    @Override
    public boolean isAllowedPath(String url) {
        // A url counts as allowed when StringUtils.contains finds any of these three fragments in
        // it. The set is rebuilt on each call.
        Set<String> allowedPaths = SetsKt.setOf(new String[]{"discover", "itv/lifecheck", "api/v2/user/update_token"});
        boolean result = false;
        for (String path : allowedPaths) {
            if (StringUtils.contains(url, path, false, 2)) {
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public Single<DiscoverServicesResponse> discoverServices() {
        // Discover without a session id; RecoveryConsumer 2 runs on success, as it does in
        // rediscoverServices.
        return discoverServicesApi.discover(null).doOnSuccess(new RecoveryConsumer(this, 2));
    }

    @Override
    public Single<Boolean> checkSessionError(Throwable throwable) {
        final Single<Boolean> result;

        boolean needsRecovery;
        // When offline, no error starts a recovery.
        if (connectionUtils.isConnected()) {
            if (throwable instanceof ConnectionLostException || throwable instanceof ErrorCode1000053Exception) {
                needsRecovery = true;
            } else {
                boolean lifecheckFailed = false;
                // A WrappedRuntimeException around a SocketTimeoutException, which
                // ApiErrorCallAdapter makes for timeouts, needs recovery only when a lifecheck
                // fails. An empty api server url counts as a failure without calling the
                // lifecheck.
                if (throwable instanceof WrappedRuntimeException && throwable.getCause() instanceof SocketTimeoutException) {
                    boolean lifecheckPassed;
                    if (sessionStore.getDiscoverServices().getApiServerUrl().length() == 0) {
                        lifecheckPassed = false;
                    } else {
                        // the holder is read right after subscribing to the lifecheck
                        BooleanRef lifecheckResult = new BooleanRef();
                        updateTokenApi.lifecheck().subscribe(new EventConsumer(lifecheckResult), ErrorLogger.LIFECHECK_ERROR_LOG);
                        lifecheckPassed = lifecheckResult.element;
                    }
                    lifecheckFailed = !lifecheckPassed;
                }
                // Apart from that, any WrappedCheckedException or a bare ConnectException or
                // SocketTimeoutException needs recovery, and other errors do not.
                needsRecovery = lifecheckFailed
                        || throwable instanceof WrappedCheckedException
                        || throwable instanceof ConnectException
                        || throwable instanceof SocketTimeoutException;
            }
        } else {
            needsRecovery = false;
        }

        // While a recovery is active every further check answers false, so errors raised by the
        // recovery's own requests do not start nested recoveries.
        if (needsRecovery && !recovering) {
            if (throwable instanceof ErrorCode1000053Exception) {
                ErrorCode1000053Exception code1000053Error = (ErrorCode1000053Exception) throwable;
                // The token update sends the stored session id. RecoveryConsumer 0 runs on
                // success, then the two ResponseMapper steps, and the last result is mapped to a
                // Boolean. Any failure on this path goes to ErrorCode1000053ResultMapper with the
                // router and the original error.
                Single updateToken = updateTokenApi.updateToken(new UpdateTokenRequest(sessionStore.getSessionId()));
                SingleDoOnSuccess updated = new SingleDoOnSuccess<>(updateToken, new RecoveryConsumer(this, 0));
                SingleFlatMap firstStep = new SingleFlatMap<>(updated, new api.interceptor.ResponseMapper(this, 0));
                SingleFlatMap secondStep = new SingleFlatMap<>(firstStep, new api.interceptor.ResponseMapper(this, 1));

                result = new SingleMap<>(secondStep, ResponseExtractor.TRUE_ON_BOOLEAN)
                        .onErrorResumeNext(new ErrorCode1000053ResultMapper(accountInfoRouter, code1000053Error));
            } else {
                result = rediscoverServices();
            }
        } else {
            // No recovery gives false, which the Single and Completable chains turn into a
            // RetryableException that forbids a retry.
            result = Single.just(Boolean.FALSE);
        }

        return result;
    }

    /**
     * Rediscovers with the current session id. Success runs RecoveryConsumer 2 then 1 and maps
     * through TRUE_ON_DISCOVER, and any error becomes false. The flag is set when this method
     * runs, not on subscription, and stays set until the next clearSession, which every
     * ApiErrorCallAdapter.adapt calls.
     */
    public final Single<Boolean> rediscoverServices() {
        String id = this.sessionStore.getSessionId();

        Single discover = discoverServicesApi.discover(id);
        // Running from here (the discover call's adapt cleared the flag): its own errors start no nested recovery.
        recovering = true;
        SingleDoOnSuccess discovered = new SingleDoOnSuccess<>(discover, new RecoveryConsumer(this, 2));
        SingleDoOnSuccess recovered = new SingleDoOnSuccess<>(discovered, new RecoveryConsumer(this, 1));
        SingleMap mapped = new SingleMap<>(recovered, ResponseMapper.TRUE_ON_DISCOVER);
        Boolean fallback = Boolean.FALSE;
        Objects.requireNonNull(fallback, "value is null");
        // SingleOnErrorReturn gets no mapping function here, only the fixed fallback value false.
        return new SingleOnErrorReturn<>(mapped, null, fallback);
    }
}
