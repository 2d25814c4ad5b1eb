/*
 * Shows a card that cannot take focus or clicks and is filled from the exchange title block
 * layout. At construction it sizes the root layout from the display width and sets the background
 * color. It then exposes the two text views for a presenter to fill.
 */
package exchange

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.widget.LinearLayout
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import dimens.DimenUtils
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView

class ExchangeTitleCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCardView(context, attrs, defStyleAttr) {
    lateinit var title: TextView
    lateinit var subTitle: TextView

    init {
        // Focus, touch focus and clicks are all turned off, so the row treats this card only as a
        // header.
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.isClickable = false
        LayoutInflater.from(this.context).inflate(R.layout.exchange_title_block_card_view, this)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        // Reads the display size in pixels from the default display of the WindowManager.
        display.getSize(size)
        // Root layout spans the screen width minus a fixed inset
        val layout = this.findViewById<LinearLayout>(R.id.exchangeContentRootLayout)
        val layoutParams = this.findViewById<LinearLayout>(R.id.exchangeContentRootLayout)!!.layoutParams
        // Example: on a 1920-pixel-wide display, if DimenUtils.dpToPx(56) returns 112, the root
        // layout is 1808 pixels wide.
        layoutParams.width = size.x - DimenUtils.dpToPx(56)
        layout!!.layoutParams = layoutParams
        this.context?.let {
            setBackgroundColor(androidx.core.content.ContextCompat.getColor(it, R.color.new_york))
        }
        // Both views must exist in the inflated layout; the !! throws if either id is missing, and
        // presenters read these fields right after creation.
        this.title = this.findViewById<UiKitTextView>(R.id.exchangeContentTitle)!!
        this.subTitle = this.findViewById<UiKitTextView>(R.id.exchangeContentSubTitle)!!
    }
}
