/*
 * Builds styled Toast objects with a custom layout. The public error, info and success entry
 * points each pick a background color, a text color and an icon, then pass them to one private
 * makeToast. That method inflates the layout, tints a nine-patch frame, tints or hides the icon
 * and styles the text. The companion keeps the most recently built toast in lastToast and cancels
 * it whenever a new one is built, so only the newest toast from this helper is tracked. Callers
 * must still call show() on the returned Toast, since makeToast only creates it.
 */
package app.toast

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import ru.rt.video.app.tw.R
import androidx.core.content.ContextCompat

class ToastHelper {

    companion object ToastFactory {
        /**
         * Shared by every caller because it lives in the companion, and it is written only by the
         * private makeToast.
         */
        private var lastToast: Toast? = null
        private val condensedTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)

        /**
         * Exposes the companion as a static field, so Java code can reach these methods through
         * ToastHelper.factory.
         */
        @JvmField
        val factory: ToastFactory = this

        /**
         * With no explicit style, the public makeToast and makeText use the error styling, a short
         * duration and a visible icon.
         */
        @JvmOverloads
        fun makeToast(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = true): Toast =
            error(context, text, duration, withIcon)

        /** The plain toast under the name the CustomToast callers use. */
        fun makeText(context: Context, text: CharSequence): Toast = makeToast(context, text)

        @JvmOverloads
        fun error(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = true): Toast {
            val backgroundColor = getColor(context, R.color.vatican)
            val textColor = getColor(context, R.color.washington)
            // This may return null; with withIcon true, the private makeToast then throws
            // IllegalArgumentException rather than build a toast without an icon.
            val drawable = getDrawable(context, R.drawable.ic_clear_white_24dp)

            return makeToast(context, text, drawable, backgroundColor, textColor, duration, withIcon)
        }

        @JvmOverloads
        fun info(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = true): Toast {
            val backgroundColor = getColor(context, R.color.portland)
            val textColor = getColor(context, R.color.washington)
            val drawable = getDrawable(context, R.drawable.ic_info_outline_white_24dp)

            return makeToast(context, message, drawable, backgroundColor, textColor, duration, withIcon)
        }

        @JvmOverloads
        fun success(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = true): Toast {
            val backgroundColor = getColor(context, R.color.sydney)
            val textColor = getColor(context, R.color.washington)
            val drawable = getDrawable(context, R.drawable.ic_check_white_24dp)

            return makeToast(context, text, drawable, backgroundColor, textColor, duration, withIcon)
        }

        @SuppressLint("ShowToast")
        private fun makeToast(context: Context, text: CharSequence, icon: Drawable?, backgroundColor: Int, textColor: Int, duration: Int, withIcon: Boolean): Toast {
            // The empty text only satisfies makeText; its default view is replaced by toastLayout
            // below, and only the duration carries over.
            val toast = Toast.makeText(context, "", duration)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, so the toast takes the layout root as its whole view.
            val toastLayout = inflater.inflate(R.layout.toast_layout, null)
            val toastIcon: ImageView = toastLayout.findViewById(R.id.toast_icon)!!
            val toastText: TextView = toastLayout.findViewById(R.id.toast_text)!!

            // background color
            val toastBackground = getDrawable(context, R.drawable.toast_frame) as NinePatchDrawable
            // SRC_IN keeps the frame's alpha shape and fills it with backgroundColor, so the
            // stretched frame shows as one flat color.
            toastBackground.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            toastLayout.background = toastBackground

            // set icon with specific tint color
            if (withIcon) {
                if (icon == null) throw IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true")
                val iconBackground = icon
                // The icon is tinted with the text color, so the icon and the text always match
                // within one toast.
                iconBackground.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                toastIcon.background = iconBackground
            } else {
                // GONE rather than INVISIBLE, so the hidden icon takes no space and the text moves
                // to the edge of the frame.
                toastIcon.visibility = View.GONE
            }

            // set text and text color
            toastText.text = text
            toastText.setTextColor(textColor)
            toastText.typeface = condensedTypeface
            // Sized in sp, so it follows the user's font scale setting.
            toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            toast.view = toastLayout

            // cancel last toast if displayed
            lastToast?.cancel()
            lastToast = toast

            return toast
        }

        private fun getColor(context: Context, colorRes: Int): Int {
            return ContextCompat.getColor(context, colorRes)
        }

        private fun getDrawable(context: Context, resourceId: Int): Drawable? {
            return ContextCompat.getDrawable(context, resourceId)
        }
    }
}
