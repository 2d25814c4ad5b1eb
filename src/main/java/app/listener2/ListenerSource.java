/*
 * Declares a single operation: registering an UpdateStateListener.
 */
package app.listener2;

import appupdate.UpdateStateListener;

public interface ListenerSource {
    void subscribe(UpdateStateListener listener);
}
