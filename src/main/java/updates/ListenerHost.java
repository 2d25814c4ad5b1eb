package updates;

import appupdate.UpdateStateListener;

/**
 * Something that update-state listeners can subscribe to.
 */
public interface ListenerHost {
    void subscribe(UpdateStateListener listener);
}
