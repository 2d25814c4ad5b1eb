package app.pincode2;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CallbackConsumer;

import app.events2.UiEventsSource;

import app.pincode.PinCodeService;

import observables.SubjectObservable;

import pin.PinChangeResult;
import pin.PinValidationResult;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.ChangePinCodeParams;
import ru.rt.video.app.networkdata.data.ResetPinRequest;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.ValidatePinCodeParams;
import ru.rt.video.app.networkdata.data.ValidatePinCodeResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

/**
 * Sends PIN requests to the remote API and publishes PIN dialog and PIN change state through two
 * subjects. Each answer goes only to the request waiting for it: no old answer is replayed to a
 * new request.
 */
public final class PinCodeManager implements PinCodeService {
    public final PublishSubject<PinChangeResult> changePinState;
    public final IRemoteApi api;
    public final PublishSubject<PinValidationResult> pinDialogState;
    public final UiEventsSource navigator;

    public PinCodeManager(IRemoteApi remoteApi, UiEventsSource navigator) {
        this.api = remoteApi;
        this.navigator = navigator;
        this.pinDialogState = PublishSubject.create();
        this.changePinState = PublishSubject.create();
    }

    @Override // app.pincode.PinCodeService
    public final void setPinCode(String pin) {
        // Publishes a positive validation result that carries the entered PIN to pinDialogState
        // subscribers.
        this.pinDialogState.onNext(new PinValidationResult(true, pin));
    }

    @Override // app.pincode.PinCodeService
    public final Single<ServerResponse> changePinCode(String newPin, String oldPin) {
        Intrinsics.checkNotNullParameter(newPin, "newPin");
        Intrinsics.checkNotNullParameter(oldPin, "oldPin");
        // Callers pass the current PIN first and the replacement second, so newPin holds the
        // current PIN (the params' pin) and oldPin the replacement (the params' newPin).
        // The consumer runs only after a successful server response and receives this manager and
        // the replacement PIN; on failure it is skipped.
        return this.api.changePin(new ChangePinCodeParams(newPin, oldPin)).doOnSuccess(new CallbackConsumer(this, oldPin));
    }

    @Override // app.pincode.PinCodeService
    public final void clearCache() {
        // Emits a reset PinChangeResult with a false flag and no payload to changePinState
        // subscribers.
        this.changePinState.onNext(new PinChangeResult(false, null, 2));
    }

    @Override // app.pincode.PinCodeService
    public final Observable<PinChangeResult> getProfiles() {
        // Subscribers receive changePinState values, not pinDialogState.
        return new SubjectObservable<>(this.changePinState);
    }

    @Override // app.pincode.PinCodeService
    public final Observable<PinValidationResult> getCurrentProfile() {
        return new SubjectObservable<>(this.pinDialogState);
    }

    @Override // app.pincode.PinCodeService
    public final void logout() {
        // Emits a negative result with an empty PIN to pinDialogState subscribers.
        this.pinDialogState.onNext(new PinValidationResult(false, ""));
    }

    @Override // app.pincode.PinCodeService
    public final Single<ValidatePinCodeResponse> validatePinCode(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        return this.api.validatePin(new ValidatePinCodeParams(pin));
    }

    @Override // app.pincode.PinCodeService
    public final void reload() {
        // Only releases the navigator; nothing is fetched here.
        this.navigator.release();
    }

    @Override // app.pincode.PinCodeService
    public final Single<ServerResponse> requestPinCode(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        return this.api.resetPin(new ResetPinRequest(password));
    }
}
