package app.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import keyboard.KeyButton

/**
 * One key of KeyboardView: shows its key's label or icon and gives the text it enters, in upper
 * case while [shifted].
 */
class KeyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val label = TextView(context).apply { gravity = Gravity.CENTER }
    private val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }

    lateinit var keyData: KeyButton

    /** Setting the key shows its label (or its badge icon) in its text style. */
    var key: KeyButton
        get() = keyData
        set(value) {
            keyData = value
            if (value.textStyle != 0) label.setTextAppearance(value.textStyle)
            setLabel(value.name)
            value.badge?.let { setIcon(it) }
        }

    var shifted = false

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        icon.visibility = GONE
    }

    fun setLabel(text: String?) {
        label.text = text
        label.visibility = VISIBLE
        icon.visibility = GONE
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        icon.setImageResource(iconRes)
        icon.visibility = VISIBLE
        label.visibility = GONE
    }

    /** The text this key enters: the upper-case value while shifted, else the plain value. */
    fun getChar(): String {
        val value = if (shifted) keyData.subtitle ?: keyData.title else keyData.title
        return value ?: ""
    }
}
