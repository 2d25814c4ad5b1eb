package update;

import com.tordaria.zabava.receiver.UpdateAppReceiver;

/**
 * Injects members into {@link UpdateAppReceiver}.
 */

public interface UpdateAppReceiverInjector {
    /**
     * Fills the given receiver's members; nothing is returned.
     */
    void inject(UpdateAppReceiver updateAppReceiver);
}
