/*
 * Receives the extras of a broadcast as a map from key to serializable value.
 */
package app.util4;

import java.io.Serializable;
import java.util.Map;

public interface BroadcastCallback {

    void onReceive(Map<String, ? extends Serializable> data);
}
