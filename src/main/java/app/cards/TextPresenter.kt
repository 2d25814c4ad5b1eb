/*
 * A plain leanback presenter that shows any item as the text of its toString() in a focusable,
 * centered TextView with white text on the default background color.
 */
package app.cards

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import ru.rt.video.app.tw.R

internal open class TextPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = TextView(parent.context)

        // A fixed size of 200 by 80; LayoutParams take raw pixels, not dp.
        cardView.layoutParams = ViewGroup.LayoutParams(200, 80)
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        cardView.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.default_background))
        cardView.setTextColor(Color.WHITE)
        cardView.gravity = Gravity.CENTER

        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as TextView).text = item.toString()
    }

    /**
     * Nothing is released on unbind, because the next bind overwrites the text.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
