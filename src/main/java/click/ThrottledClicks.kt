@file:JvmName("ThrottledClicks")

package click

import android.view.View
import app.ui.click.ClickThrottle

/** Clicks on this view reach [listener] at most once in 500 ms (the throttle all such views share). */
fun View.onThrottledClick(listener: View.OnClickListener) {
    ClickThrottle.setThrottledClickListener(this, listener)
}
