// Stand-in for ExoPlayer's ListenerSet: listeners told about an event one after another.
package com.google.android.exoplayer2.util;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {
    /** An event sent to one listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    /** Sent to each listener once the events of one iteration have been sent, with their flags. */
    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }

    private final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();

    public void add(T listener) {
        listeners.add(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void sendEvent(Event<T> event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }
}
