package app.ui.click;

import android.view.View;

public final class ClickThrottle {
    
    /**
     * This always uses mode 0, so the view joins the shared 500 ms window.
     */
    public static void setThrottledClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(new ThrottledClickListener(listener, 0));
    }

    // Time of the last click let through, shared by all throttled listeners.
    public static long lastClickTime = 0;
}
