package u3;

/**
 * A listener session that is told when an event is sent to it.
 */
public interface Session {
    void handleEvent();

    /** The callbacks a session reports to. */
    interface Callbacks {
    }
}
