package parental;

import io.reactivex.Observable;

/**
 * The parental control state: emits whether parental control is on, each time it changes.
 */
public interface DeviceList {
    Observable<Boolean> observeParentalControl();
}
