package events;

import signals.SignalEmitter;

import tl.b_2;

import yl.n_2;

public final class SignalEmitterImpl implements SignalEmitter {
    public final b_2<n_2> signal = new b_2<>();

    @Override // signals.SignalEmitter
    public void emit() {
        // Always pushes the same constant value; subscribers react to the event itself, not its
        // content.
        this.signal.f(n_2.a);
    }
}
