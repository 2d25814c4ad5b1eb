package parental;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The app-wide parental control state stream ({@link DeviceList}): whoever switches parental control
 * on or off reports it through {@link #notifyParentalControlChanged}, and the screens that show
 * age-limited content (the my screen) reload on each emission.
 */
public final class ParentalControlNotifier implements DeviceList {
    private final PublishSubject<Boolean> changes = PublishSubject.create();

    /** Reports the new parental control state to the observers. */
    public void notifyParentalControlChanged(boolean enabled) {
        changes.onNext(enabled);
    }

    @Override
    public Observable<Boolean> observeParentalControl() {
        return changes.hide();
    }
}
