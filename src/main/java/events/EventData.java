package events;

/** An event name with the state it was recorded in, handed to an EventTracker later. */
public final class EventData {
    public final String event;
    public final Object state;

    public EventData(String event, Object state) {
        this.event = event;
        this.state = state;
    }
}
