package tv;

/**
 * Times the running session; stopped whenever the session is replaced, refreshed or dropped.
 */
public interface SessionTimer {

    void stop();
}
