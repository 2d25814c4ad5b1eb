package unnamed;

import common.ProfileChangeEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * App-wide bus for profile changes: whoever changes profiles posts a ProfileChangeEvent, and the
 * screens that list profiles subscribe to reload.
 */
public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();

    private static final PublishSubject<ProfileChangeEvent> events = PublishSubject.create();

    private EventBus() {
    }

    public static void post(ProfileChangeEvent event) {
        events.onNext(event);
    }

    /** Calls listener with every event posted after subscribing. */
    public static Disposable subscribe(Function1<? super ProfileChangeEvent, Unit> listener) {
        return events.subscribe(listener::invoke);
    }
}
