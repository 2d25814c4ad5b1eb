/*
 * Sends named events with serializable extras and registers callbacks for an event name.
 */
package app.util4;

import java.io.Serializable;
import java.util.Map;

public interface EventsBroadcastManager {

    void send(String value, Map<String, ? extends Serializable> extras);

    void register(String value, BroadcastCallback callback);
}
