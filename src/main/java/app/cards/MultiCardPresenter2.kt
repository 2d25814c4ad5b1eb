/*
 * Creates and binds one of three card kinds, chosen by the cardType fixed at construction:
 * karaoke, watch-all or service. createCardView, bindCard and cancelLoading each switch on that
 * same value, so the view casts in bindCard hold only because createCardView inflated the matching
 * layout. Karaoke cards bind a KaraokeItem; watch-all and service cards bind a Target.
 */
package app.cards

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.leanback.widget.BaseCardView
import com.bumptech.glide.Glide
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView
import app.image2.ImageLoaderCalls as ImageLoader
import java.io.Serializable
import app.leanback.presenter.AbstractCardPresenter
import ru.rt.video.app.networkdata.data.KaraokeItem
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView
import ui.card2.LayoutCalculator
import app.ui.support.MediaItemUiHelper
import app.ui.click.setGone
import app.ui.click.setHeight
import app.ui.click.setVisible
import app.ui.click.setVisibleOrGone
import app.ui.click.setWidth

class MultiCardPresenter2(context: Context,
                          private val uiCalculator: LayoutCalculator,
                          private val cardType: Int) : AbstractCardPresenter<BaseCardView, Serializable>(context) {

    /**
     * Data has to match the card type, a KaraokeItem for karaoke and a Target otherwise; a
     * mismatch throws ClassCastException.
     */
    override fun bindCard(data: Serializable, view: BaseCardView) {
        when (cardType) {
            TYPE_WATCH_ALL_CARD -> with(view as InfoCardView) {
                findViewById<FrameLayout>(R.id.container)!!.clipToOutline = true
                // A null Target title falls back to the default watch-all string resource.
                findViewById<UiKitTextView>(ru.rt.video.app.tw.R.id.text)!!.text =
                    (data as Target<*>).title ?: this@MultiCardPresenter2.context.getString(ru.rt.video.app.tw.R.string.card_watch_all_default_title)
            }
            TYPE_KARAOKE_ITEM -> with(view as MediaItemWithTextAreaCardView) {
                val karaokeItem: KaraokeItem = data as KaraokeItem
                cardTitle.text = karaokeItem.name
                val mediaItemImage = findViewById<ImageView>(R.id.mediaItemImage)
                // The screenshots value is loaded with an empty transformations array.
                ImageLoader.loadImage(
                    mediaItemImage,
                    url = karaokeItem.screenshots,
                    transformations = emptyArray()
                )
                val mediaItemProgress = findViewById<ProgressBar>(R.id.mediaItemProgress)
                // Karaoke cards never show a progress bar, so it is removed on every bind.
                mediaItemProgress!!.setGone()

                val isFavoriteImage = findViewById<ImageView>(R.id.isFavorite)
                isFavoriteImage!!.setVisibleOrGone(karaokeItem.isFavorite)

                // The let block ends in an assignment, so it yields Unit, not null. The elvis
                // branch therefore runs only when the badge has no usageStatus, and then it
                // removes the status view.
                MediaItemUiHelper.createUsageBadge(
                    context,
                    karaokeItem.usageModel
                )
                    .usageStatus?.let {
                        cardStatus.setVisible()
                        cardStatus.text = it.text
                    } ?: cardStatus.setGone()
            }
            else -> with(view) {
                // Any card type other than karaoke and watch-all arrives here and binds a Target.
                // Only a non-null title is written to the title view.
                val card = data as Target<*>
                card.title?.let {
                    findViewById<UiKitTextView>(R.id.title)!!.text = it
                }
                findViewById<FrameLayout>(R.id.content)!!.clipToOutline = true
            }
        }
    }


    /**
     * Each branch inflates without attaching to parent and then sizes one container. The watch-all
     * and karaoke cards take the media item info card size, and every other type takes the service
     * card size.
     */
    override fun createCardView(parent: ViewGroup): BaseCardView {
        when (cardType) {
            TYPE_WATCH_ALL_CARD -> return (LayoutInflater.from(context).inflate(R.layout.watch_all_movies_card_view, parent, false) as InfoCardView).apply {
                setCardType(2)

                findViewById<FrameLayout>(R.id.container)!!.apply {
                    val cardSize = uiCalculator.calculateMediaItemInfoCardSize()
                    setHeight(cardSize.height)
                    setWidth(cardSize.width)
                }
            }
            // Uses the same layout, outline clipping and sizing as MediaItemCardPresenter, so
            // karaoke items match media item cards.
            TYPE_KARAOKE_ITEM -> return (LayoutInflater.from(context).inflate(R.layout.media_item_card_view, parent, false) as MediaItemWithTextAreaCardView).apply {
                findViewById<FrameLayout>(R.id.posterContainer)!!.apply {
                    clipToOutline = true
                    val cardSize = uiCalculator.calculateMediaItemInfoCardSize()
                    setHeight(cardSize.height)
                    setWidth(cardSize.width)
                }
            }
            else -> return (LayoutInflater.from(context).inflate(R.layout.watch_all_services_card_view, parent, false) as BaseCardView).apply {

                // The service size is applied to the content container only; bindCard then turns
                // on outline clipping for that same container.
                val serviceSize = uiCalculator.calculateServiceCardSize()
                findViewById<FrameLayout>(R.id.content)!!.apply {
                    setHeight(serviceSize.height)
                    setWidth(serviceSize.width)
                }
            }
        }
    }

    /**
     * For karaoke cards, the Glide poster request is cancelled and the drawable dropped only when
     * the context is an Activity that is not finishing. The title and status are left as they are.
     * Other card types defer to the base class.
     */
    override fun cancelLoading(view: BaseCardView) {
        when (cardType) {
            TYPE_KARAOKE_ITEM -> with(view as MediaItemWithTextAreaCardView) {
                val activity = this@MultiCardPresenter2.context as? Activity
                if (activity != null && !activity.isFinishing) {
                    Glide.with(context)
                        .clear(findViewById<ImageView>(R.id.mediaItemImage)!!)
                    findViewById<ImageView>(R.id.mediaItemImage)!!.setImageDrawable(null)
                }
            }

            else -> super.cancelLoading(view)
        }
    }

    companion object {
        // Any other value is treated as a service card
        const val TYPE_KARAOKE_ITEM = 0
        const val TYPE_WATCH_ALL_CARD = 1
        /**
         * No branch names this value, so a presenter built with it takes the else path in each
         * when.
         */
        const val TYPE_SERVICE_CARD = 2
    }
}
