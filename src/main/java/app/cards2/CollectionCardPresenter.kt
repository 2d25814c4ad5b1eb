/*
 * Builds leanback cards in one of two shapes fixed by the constructor's mode: mode 0 gives a
 * message card for an empty row, and any other value inflates an info card whose text sits under
 * the content. createCardView and bindCard branch on the same mode, so every item bound must match
 * it: a NoItemMessageItem for mode 0, a Target otherwise. A mismatched item fails its cast with
 * ClassCastException.
 */
package app.cards2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.BaseCardView
import app.leanback.presenter.AbstractCardPresenter
import app.ui.cards.NoItemMessageCardView
import app.ui.cards.NoItemMessageItem
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import java.io.Serializable
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView

internal class CollectionCardPresenter(context: Context, private val mode: Int) : AbstractCardPresenter<BaseCardView, Serializable>(context) {

    /**
     * mode never changes after construction, so all views from one presenter are of one kind.
     */
    override fun createCardView(parent: ViewGroup): BaseCardView = when (mode) {
        0 -> NoItemMessageCardView(context)
        else -> {
            (LayoutInflater.from(context).inflate(R.layout.watch_all_collection_card_view, parent, false) as InfoCardView)
                .apply { this.cardType = BaseCardView.CARD_TYPE_INFO_UNDER }
        }
    }

    override fun bindCard(item: Serializable, cardView: BaseCardView) {
        when (mode) {
            0 -> {
                val data = item as NoItemMessageItem
                val noItems = cardView as NoItemMessageCardView
                noItems.message.text = data.message
                // Size comes from the item, so each message card can take its own width and height
                // rather than the layout's.
                noItems.cardRootView.layoutParams = BaseCardView.LayoutParams(data.width, data.height)
            }
            else -> {
                val model = item as Target<*>
                (cardView as InfoCardView).apply {
                    // Clips the container's children to its outline, so content follows the
                    // container's background shape.
                    findViewById<FrameLayout>(R.id.container)!!.clipToOutline = true
                    // A null title falls back to the default string resource, so the text is never
                    // left empty from a missing title.
                    findViewById<UiKitTextView>(ru.rt.video.app.tw.R.id.text)!!.text =
                        model.title ?: this@CollectionCardPresenter.context.getString(R.string.card_watch_all_default_title)
                }
            }
        }
    }
}
