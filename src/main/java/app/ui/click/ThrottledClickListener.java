package app.ui.click;

import android.view.View;

import logging.Logger2;



/** Mode 0 drops clicks that come within 500 ms of the last one; any other mode passes every click on. */
public final class ThrottledClickListener implements View.OnClickListener {
    public final int mode;
    public final View.OnClickListener delegate;

    public ThrottledClickListener(View.OnClickListener delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View p) {
        // Mode 0 checks ClickThrottle.lastClickTime, which every throttled listener shares. A
        // click on one view therefore drops clicks on any other throttled view for 500 ms.
        switch (mode) {
            case 0: {
                long nowMillis = System.currentTimeMillis();
                // The bound is inclusive. After a click at 1000 ms, a click at 1500 passes and one
                // at 1499 is dropped.
                if (nowMillis >= ClickThrottle.lastClickTime + 500) {
                    ClickThrottle.lastClickTime = nowMillis;
                    delegate.onClick(p);
                    return;
                }
                Logger2.INSTANCE.log("click throttled (" + (nowMillis - ClickThrottle.lastClickTime) + " ms passed)");
                return;
            }
            default: {
                // Any other mode passes every click straight through.
                delegate.onClick(p);
                return;
            }
        }
    }
}
