/*
 * Sends the startup request built from the device id, model, OS release and platform, and keeps a
 * stream of error responses. A successful reply passes through an EventConsumer bound to this
 * repository. A failure goes to ResponseMapper kind 0, which hides one server error code behind a
 * Single that never ends and rethrows the rest. Errors handed to reportError are pushed into a
 * subject that getErrorResponses exposes.
 */
package app.startup2;

import android.os.Build;

import tv.ConfigProvider;

import app.errors.ErrorResponseSource;

import api.interceptor.EventConsumer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import observables.SubjectObservable;

import app.contenttype.StringConstants;

import io.reactivex.Observable;
import io.reactivex.Single;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.ErrorResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.StartupRequest;

import subjects.BehaviorValue;

public final class StartupRepository implements ErrorResponseSource {
    public final IRemoteApi api;
    /**
     * Shared between reportError, which feeds it, and getErrorResponses, which exposes it; created
     * empty here.
     */
    public final BehaviorValue<ErrorResponse> errorSubject;
    public final ConfigProvider sessionInfo;

    public StartupRepository(IRemoteApi api, ConfigProvider sessionInfo) {
        this.api = api;
        this.sessionInfo = sessionInfo;
        this.errorSubject = new BehaviorValue<>();
    }

    @Override // app.errors.ErrorResponseSource
    public Observable<ErrorResponse> getErrorResponses() {
        BehaviorValue<ErrorResponse> observable = this.errorSubject;
        Objects.requireNonNull(observable);
        return new SubjectObservable<>(observable);
    }

    @Override // app.errors.ErrorResponseSource
    public Single<ServerResponse> getServerResponses() {
        IRemoteApi iRemoteApi = this.api;
        String deviceId = this.sessionInfo.getDeviceId();
        String MODEL = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
        String RELEASE = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(RELEASE, "RELEASE");
        // StringConstants.platform must be assigned before the first call, otherwise this throws an
        // uninitialized-property exception.
        String platform = StringConstants.platform;
        if (platform != null) {
            // Order matters: doOnSuccess sees only a successful reply, and onErrorResumeNext then
            // handles a failed request.
            return iRemoteApi.sendStartupRequest(new StartupRequest(deviceId, MODEL, RELEASE, platform)).doOnSuccess(new EventConsumer(this)).onErrorResumeNext(new ResponseMapper(this));
        }
        Intrinsics.throwUninitializedPropertyAccessException("platform");
        throw null;
    }

    @Override // app.errors.ErrorResponseSource
    public void reportError(ErrorResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Each reported error is pushed as the subject's next value for current observers of
        // getErrorResponses.
        this.errorSubject.onNext(response);
    }
}
