/*
 * Answers the app's ResourceResolver requests from an Android Context. Display sizes come from the
 * display and window system services, and strings, dimensions, colours, drawables, integers and
 * booleans come from the context's resources. The resources property reads context.resources on
 * every access, and the class holds no other state.
 */
package app.ui.support

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import app.util4.ResourceResolver

class AndroidResources(private val context: Context) : ResourceResolver {
    private val resources: Resources
        get() = context.resources

    override fun getMaxSize(): Pair<Int, Int>
        {
            // Real size covers the whole default display with system bars included, so it can
            // exceed getScreenSize; the pair is (width, height) in pixels.
            val display = (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(Display.DEFAULT_DISPLAY)
            val p = Point()
            display.getRealSize(p)
            return p.x to p.y
        }

    override fun getScreenSize(): Pair<Int, Int>
        {
            // Metrics of the window manager's default display give the area apps get, which can be
            // smaller than getMaxSize when system bars are left out.
            val displayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels to displayMetrics.heightPixels
        }

    override fun getString(resId: Int) =
            resources.getString(resId)

    override fun getFormattedString(id: Int, vararg args: Any) =
            resources.getString(id, *args)

    override fun getQuantityString(id: Int, quantity: Int, vararg args: Any) =
            resources.getQuantityString(id, quantity, *args)

    override fun getDimensionPixelSize(id: Int): Int =
            resources.getDimensionPixelSize(id)

    override fun getDimension(id: Int): Int =
            resources.getDimensionPixelSize(id)

    /**
     * The non-null assertion turns a missing drawable into a NullPointerException instead of a
     * null result.
     */
    override fun getDrawable(id: Int): Drawable =
            androidx.appcompat.content.res.AppCompatResources.getDrawable(context, id)!!

    override fun getColor(id: Int): Int =
            androidx.core.content.ContextCompat.getColor(context, id)

    override fun getInteger(id: Int): Int =
            resources.getInteger(id)

    override fun getBoolean(id: Int): Boolean =
            resources.getBoolean(id)
}
