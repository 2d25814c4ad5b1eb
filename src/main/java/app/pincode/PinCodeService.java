/*
 * Declares a reloadable pin-code contract: checking, requesting, setting and changing a pin, with
 * network calls returned as RxJava Single or Observable streams, plus cache clearing and logout.
 */
package app.pincode;

import app.common.contracts.Reloadable;

import pin.PinChangeResult;
import pin.PinValidationResult;

import io.reactivex.Observable;
import io.reactivex.Single;

import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.ValidatePinCodeResponse;

public interface PinCodeService extends Reloadable {
    /**
     * Takes the current pin first, then the replacement.
     */
    Single<ServerResponse> changePinCode(String pinCode, String newPinCode);

    void clearCache();

    Observable<PinValidationResult> getCurrentProfile();

    Observable<PinChangeResult> getProfiles();

    void logout();

    Single<ServerResponse> requestPinCode(String pinCode);

    void setPinCode(String pinCode);

    Single<ValidatePinCodeResponse> validatePinCode(String pinCode);
}
