package events;

import signals.SignalEmitter;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class SignalEmitterImpl implements SignalEmitter, listener.ProfileRefreshListener {
    public final PublishSubject<Unit> signal = PublishSubject.create();

    @Override // signals.SignalEmitter
    public void emit() {
        // Always pushes the same constant value; subscribers react to the event itself, not its
        // content.
        this.signal.onNext(Unit.INSTANCE);
    }

    /** A reloaded profile is one more signal for the subscribers. */
    @Override // listener.ProfileRefreshListener
    public void onProfileRefreshed() {
        emit();
    }
}
