/*
 * Renders seasons as media item cards in a leanback row. createCardView inflates the card and
 * sizes its poster frame from the LayoutCalculator. bindCard fills in the title, a status line and
 * the poster for one Season. cancelLoading stops the image request and blanks the card, so a
 * recycled view shows nothing stale before its next bind.
 */
package app.mediaview3

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.leanback.widget.BaseCardView
import app.image2.ImageLoaderCalls as ImageLoader
import app.leanback.presenter.AbstractCardPresenter
import app.ui.click.setGone
import app.ui.click.setHeight
import app.ui.click.setInvisible
import app.ui.click.setVisible
import app.ui.click.setWidth
import com.bumptech.glide.Glide
import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView
import device.ViewInflater
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.UsageModel
import ru.rt.video.app.tw.R
import ui.card2.LayoutCalculator

class SeasonCardPresenter(
    context: Context,
    val styleProvider: LayoutCalculator
) : AbstractCardPresenter<BaseCardView, Season>(context) {

    override fun bindCard(item: Season, view: BaseCardView) {
        val cardView = view as MediaItemWithTextAreaCardView
        val logo = item.logo

        cardView.cardTitle.text = cardView.context.getString(R.string.season_number, item.orderNumber)

        // Seasons not available to watch show an episode count; childrenAmount is passed both as
        // the plural quantity and as the format argument, for example 8 for eight episodes.
        if (!item.isAvailableToWatch) {
            cardView.cardStatus.text = cardView.resources.getQuantityString(R.plurals.episodes_count,
                item.childrenAmount, item.childrenAmount)
        } else {
            // Available seasons show how they can be watched, and any usage model not listed falls
            // back to the generic available text.
            cardView.cardStatus.text = when (item.usageModel) {
                UsageModel.EST -> cardView.context.getString(R.string.purchased)
                UsageModel.SERVICE -> cardView.context.getString(R.string.available_by_subscription)
                UsageModel.TVOD -> cardView.context.getString(R.string.rented)
                UsageModel.FREE, UsageModel.AVOD -> cardView.context.getString(R.string.free)
                else -> cardView.context.getString(R.string.available)
            }
        }

        ImageLoader.loadImage(cardView.findViewById<ImageView>(R.id.mediaItemImage), logo)

        // The favorite icon is hidden and the layers icon shown on every bind; cancelLoading only
        // makes the layers icon invisible, so binding brings it back.
        cardView.findViewById<ImageView>(R.id.isFavorite)!!.setGone()

        cardView.findViewById<ImageView>(R.id.layers)!!.setVisible()
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        val cardView = ViewInflater.inflate(context, R.layout.media_item_card_view, parent, false, "") as MediaItemWithTextAreaCardView
        val infoCardSize = styleProvider.calculateMediaItemInfoCardSize()

        val posterContainer = cardView.findViewById<FrameLayout>(R.id.posterContainer)!!
        // clipToOutline clips the poster to the container's outline.
        posterContainer.clipToOutline = true
        posterContainer.setHeight(infoCardSize.height)
        posterContainer.setWidth(infoCardSize.width)
        return cardView
    }

    override fun cancelLoading(view: BaseCardView) {
        val cardView = view as MediaItemWithTextAreaCardView
        Glide.with(cardView.context).clear(cardView.findViewById<ImageView>(R.id.mediaItemImage)!!)
        // After the Glide request is cleared, the drawable is also dropped so the previous poster
        // cannot stay visible.
        cardView.findViewById<ImageView>(R.id.mediaItemImage)!!.setImageDrawable(null)
        cardView.cardTitle.text = ""
        cardView.cardStatus.text = ""
        cardView.findViewById<ImageView>(R.id.layers)!!.setInvisible()
    }
}
