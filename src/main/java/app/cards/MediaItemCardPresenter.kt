/*
 * Binds a MediaItem into a leanback card with a text area, and sizes that card when it is created.
 * createCardView inflates and sizes the card; bindCard fills it, taking extra display state from
 * the EpgItem that buildExtrasFunc returns; cancelLoading clears the poster and texts. The casts
 * in bindCard and cancelLoading hold only for views made by createCardView.
 */
package app.cards

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView
import device.ViewInflater
import app.image2.ImageLoaderCalls as ImageLoader
import java.io.Serializable
import app.leanback.presenter.AbstractCardPresenter
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemType
import ru.rt.video.app.tw.R
import ui.card2.LayoutCalculator
import app.ui.support.MediaItemUiHelper
import tv.EpgItem
import app.ui.click.setGone
import app.ui.click.setHeight
import app.ui.click.setInvisible
import app.ui.click.setVisible
import app.ui.click.setWidth
import dimens.DimenUtils
import viewholders.MediaItemCardViewHolder

// infoVisibility of -1 keeps the card layout's own info visibility
open class MediaItemCardPresenter(context: Context,
                             private val uiCalculator: LayoutCalculator,
                             private val infoVisibility: Int = -1,
                             private var buildExtrasFunc: (MediaItem) -> EpgItem = MediaItemMapper.INSTANCE as (MediaItem) -> EpgItem) : AbstractCardPresenter<BaseCardView, Serializable>(context) {
    /**
     * Data must be a MediaItem and view a MediaItemWithTextAreaCardView, or the casts throw
     * ClassCastException. Because cards are reused, each optional element is set in both
     * directions, shown or hidden, so nothing from a previous item survives a rebind.
     */
    override fun bindCard(data: Serializable, view: BaseCardView) {
        with(data as MediaItem) {
            val logo = data.logo
            with(view as MediaItemWithTextAreaCardView) {
                cardTitle.text = data.name
                findViewById<ImageView>(R.id.mediaItemImage)!!.apply {
                    ImageLoader.loadImage(this, logo)
                }

                // Only series and seasons show the layers image and set hasPosterLayers; every
                // other type, a null type included, hides it.
                if (data.type == MediaItemType.SERIES || data.type == MediaItemType.SEASON) {
                    hasPosterLayers = true
                    findViewById<ImageView>(R.id.layers)!!.setVisible()
                } else {
                    hasPosterLayers = false
                    findViewById<ImageView>(R.id.layers)!!.setInvisible()
                }

                // A null type clears contentDuration.
                contentDuration = data.type?.let { cardTypeView -> MediaItemCardViewHolder.buildDescription(context, cardTypeView, data.year, data.duration) } ?: ""

                // By default this is MediaItemMapper.INSTANCE, and the constructor lets callers
                // pass another mapping.
                val extras = buildExtrasFunc(data)
                // A status from extras is used only when its text is non-empty; otherwise the
                // badge built from usageModel supplies one, and if that is null too the status
                // view is removed.
                val usageStatus = extras.usageStatus?.takeIf { it.text != "" } ?: MediaItemUiHelper.createUsageBadge(context, data.usageModel).usageStatus
                if (usageStatus != null) {
                    cardStatus.setVisible()
                    cardStatus.text = usageStatus.text

                } else {
                    cardStatus.setGone()
                }

                // Hidden extras or zero progress remove the bar. Otherwise its max is the item's
                // duration, and its position comes from DimenUtils.calculateProgress on that
                // duration and the extras progress.
                if (extras.run { isHidden || progress == 0 }) {
                    findViewById<ProgressBar>(R.id.mediaItemProgress)!!.setGone()
                } else {
                    findViewById<ProgressBar>(R.id.mediaItemProgress)!!.setVisible()
                    findViewById<ProgressBar>(R.id.mediaItemProgress)!!.max = data.duration
                    findViewById<ProgressBar>(R.id.mediaItemProgress)!!.progress = DimenUtils.calculateProgress(data.duration, extras.progress)
                }

                // The favourite mark needs both the extras flag and the item's isFavorite; either
                // one false removes it.
                findViewById<ImageView>(R.id.isFavorite)!!.apply { visibility = if (extras.isFavoriteVisible && data.isFavorite) View.VISIBLE else View.GONE }

                if (data.copyrightHolderLogo1 != null) {
                    findViewById<ImageView>(R.id.copyrightLogo)!!.apply {
                        setVisible()
                        // Only the height comes from a dimension resource; adjustViewBounds lets
                        // the ImageView fit its bounds to the loaded logo's aspect ratio.
                        ImageLoader.loadImageWithDefaults(this,
                            url = data.copyrightHolderLogo1,
                            width = 0,
                            height = context.resources.getDimensionPixelSize(R.dimen.media_item_right_holder_icon_height),
                            hapticFeedback = false)
                        adjustViewBounds = true
                    }
                } else {
                    findViewById<ImageView>(R.id.copyrightLogo)!!.setGone()
                }
            }
        }
    }


    /**
     * Inflates without attaching to parent. The poster container clips its children to its outline
     * and takes the calculator's media item info card size; the presenter's infoVisibility
     * replaces the card's own only when it is not -1.
     */
    override fun createCardView(parent: ViewGroup): BaseCardView {
        return (android.view.LayoutInflater.from(context).inflate(
                                     R.layout.media_item_card_view,
                                     parent,
                                     false
                                     ) as MediaItemWithTextAreaCardView).apply {
            findViewById<FrameLayout>(R.id.posterContainer)!!.apply {
                clipToOutline = true
                val cardSize = uiCalculator.calculateMediaItemInfoCardSize()
                setHeight(cardSize.height)
                setWidth(cardSize.width)
            } ; if (this@MediaItemCardPresenter.infoVisibility != -1) this.infoVisibility = this@MediaItemCardPresenter.infoVisibility
        }
    }

    /**
     * Does nothing unless the context is an Activity that is not finishing. Otherwise it cancels
     * the Glide request on the poster, drops its drawable and empties the title and status.
     */
    override fun cancelLoading(view: BaseCardView) {
        val card = view as MediaItemWithTextAreaCardView
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing) {
            Glide.with(card.context).clear(card.findViewById<ImageView>(R.id.mediaItemImage)!!)
            card.findViewById<ImageView>(R.id.mediaItemImage)!!.setImageDrawable(null)
            card.cardStatus.text = ""
            card.cardTitle.text = ""
        }
    }
}
