/*
 * Runnable that sets enabled to false on the FocusState it was built with.
 */
package app.purchase;

import app.util4.FocusState;

public final class ClearFlagRunnable implements Runnable {

    public final FocusState owner;

    public ClearFlagRunnable(FocusState onItemViewClickedListener) {
        this.owner = onItemViewClickedListener;
    }

    @Override
    public final void run() {
        this.owner.enabled = false;
    }
}
