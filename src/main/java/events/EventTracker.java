package events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the events recorded so far, each with its state, in the order they came. */
public final class EventTracker {
    private final List<EventData> events = new ArrayList<>();

    public synchronized void record(String event, Object state) {
        events.add(new EventData(event, state));
    }

    public synchronized List<EventData> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
