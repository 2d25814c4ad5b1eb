package viewext

import android.view.View
import app.ui.click.ClickThrottle

/** Sets a click listener that shares the app-wide 500 ms click throttle. */
fun View.setThrottledClickListener(listener: View.OnClickListener) {
    ClickThrottle.setThrottledClickListener(this, listener)
}
