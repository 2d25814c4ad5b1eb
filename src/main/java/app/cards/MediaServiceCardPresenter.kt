/*
 * Presents two kinds of Leanback cards, and the constructor used fixes which: the one taking an
 * EPG provider sets `MODE_DEFAULT` for media-item cards, and the one taking a `ResourceResolver`
 * sets `MODE_SERVICE` for service cards. `createCardView` inflates the matching layout and sizes
 * it from `LayoutCalculator`. `bindCard` either fills a media card or hands the `Service` to
 * `bindService`, and `cancelLoading` clears the images that binding loaded. Default mode reads
 * status and progress from the `EpgItem` that `provideEpgItem` returns, while service mode builds
 * its price line through `getPriceText`, which needs `resourceResolver`.
 */
package app.cards

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.leanback.widget.BaseCardView
import ui.card2.LayoutCalculator
import app.ui.utils.parseColor
import app.ui.utils.parseColorOrNull
import com.bumptech.glide.Glide
import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView
import compat.ResourceColors
import app.image2.ImageLoaderCalls as ImageLoader
import lists.firstItem
import tv.EpgItem
import app.util4.ResourceResolver
import app.leanback.presenter.AbstractCardPresenter
import dimens.DimenUtils
import app.ui.support.PurchaseOptionItems
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView
import app.ui.support.MediaItemUiHelper
import app.ui.utils.getAttrColor
import views.layoutHeight
import views.layoutWidth
import app.ui.click.setGone
import app.ui.click.setVisible
import app.ui.click.setVisibleOrGone
import java.io.Serializable

class MediaServiceCardPresenter : AbstractCardPresenter<BaseCardView, Serializable> {

    /**
     * Set only by the constructors; `createCardView`, `bindCard` and `cancelLoading` all branch on
     * it.
     */
    val mode: Int
    val uiCalculator: LayoutCalculator
    /**
     * Assigned only by the default-mode constructor. `bindCard` dereferences it with `!!` on that
     * path, so it must be non-null there.
     */
    var provideEpgItem: ((MediaItem) -> EpgItem)? = null
    /**
     * Assigned only by the service-mode constructor; `getPriceText` dereferences it with `!!`.
     */
    var resourceResolver: ResourceResolver? = null

    constructor(context: Context, uiCalculator: LayoutCalculator, provideEpgItem: (MediaItem) -> EpgItem) : super(context) {
        mode = MODE_DEFAULT
        this.uiCalculator = uiCalculator
        this.provideEpgItem = provideEpgItem

    }

    constructor(context: Context, resourceResolver: ResourceResolver, uiCalculator: LayoutCalculator) : super(context) {
        mode = MODE_SERVICE
        this.uiCalculator = uiCalculator
        this.resourceResolver = resourceResolver

    }

    override fun bindCard(item: Serializable, cardView: BaseCardView) {
        if (mode == MODE_SERVICE) {
            bindService(item as Service, cardView)
        } else {
            val mediaItem = item as MediaItem
            val mediaItemCardView = cardView as MediaItemWithTextAreaCardView
            // The poster container is clipped again on every bind, in addition to when it was
            // created.
            mediaItemCardView.findViewById<FrameLayout>(R.id.posterContainer)!!.clipToOutline = true
            val icon = mediaItem.logo
            mediaItemCardView.cardTitle.text = mediaItem.name
            val imageView = mediaItemCardView.findViewById<ImageView>(R.id.mediaItemImage)
            ImageLoader.loadImage(imageView, icon)
            // A null type clears contentDuration.
            mediaItemCardView.contentDuration = mediaItem.type?.let {
                MediaItemUiHelper.createContentDuration(mediaItemCardView.context, it, mediaItem.year, mediaItem.duration)
            } ?: ""
            // One `EpgItem` per media item supplies the status text, the hidden flag and the
            // progress value used below.
            val epg = provideEpgItem!!.invoke(mediaItem)
            // The status line (the watch history's date) from the same extras.
            mediaItemCardView.cardStatus.text = epg.usageStatus?.text
            val favoriteIcon = mediaItemCardView.findViewById<ImageView>(R.id.isFavorite)
            // The favorite marker is shown for favorites and fully gone otherwise, so it takes no
            // space.
            favoriteIcon!!.setVisibleOrGone(mediaItem.isFavorite)
            // A hidden EPG or zero progress removes the bar. Otherwise its max is the item's
            // duration and its progress is computed from that duration and `epg.progress`.
            if (epg.isHidden || epg.progress == 0) {
                mediaItemCardView.findViewById<ProgressBar>(R.id.mediaItemProgress)!!.visibility = android.view.View.GONE
            } else {
                mediaItemCardView.findViewById<ProgressBar>(R.id.mediaItemProgress)!!.visibility = android.view.View.VISIBLE
                mediaItemCardView.findViewById<ProgressBar>(R.id.mediaItemProgress)!!.max = mediaItem.duration
                mediaItemCardView.findViewById<ProgressBar>(R.id.mediaItemProgress)!!.progress = DimenUtils.calculateProgress(mediaItem.duration, epg.progress)
            }
        }
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        if (mode == MODE_SERVICE) {
            // Service cards are made focusable with no foreground. Their content gets a default
            // background tint, which `bindService` later replaces when the service has colors.
            val cardView = LayoutInflater.from(context).inflate(R.layout.service_card_view, parent, false) as BaseCardView
            val cardSize = uiCalculator.calculateServiceCardSize()

            cardView.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                foreground = null
            }

            val contentView = cardView.findViewById<ConstraintLayout>(R.id.service_content)!!.apply {
                clipToOutline = true
                backgroundTintList = ColorStateList.valueOf(ResourceColors.ColorResolver.getColor(
                    parent.context,
                    R.color.default_background))
            }

            // The calculated size goes on the inner content view, not the card itself.
            contentView.layoutHeight = cardSize.height
            contentView.layoutWidth = cardSize.width

            return cardView
        } else {
            val cardView = LayoutInflater.from(context).inflate(R.layout.media_item_card_view, parent, false) as MediaItemWithTextAreaCardView
            // For media cards, only the poster container is sized from the calculator.
            val infoCardSize = uiCalculator.calculateMediaItemInfoCardSize()
            val imageContainer = cardView.findViewById<FrameLayout>(R.id.posterContainer)
            imageContainer!!.clipToOutline = true
            imageContainer.layoutHeight = infoCardSize.height
            imageContainer.layoutWidth = infoCardSize.width
            return cardView
        }
    }

    override fun cancelLoading(cardView: BaseCardView) {
        if (mode == MODE_SERVICE) {
            // Both images that `bindService` loads are cleared.
            cardView.findViewById<ImageView>(R.id.service_logo)!!.setImageDrawable(null)
            cardView.findViewById<ImageView>(R.id.service_background_image)!!.setImageDrawable(null)
        } else {
            val mediaItemCardView = cardView as MediaItemWithTextAreaCardView
            mediaItemCardView.findViewById<ImageView>(R.id.mediaItemImage)!!.setImageDrawable(null)
            // Besides dropping the drawable, clearing through Glide cancels any pending load into
            // this view, so a late result cannot land on a reused card.
            Glide.with(context).clear(mediaItemCardView.findViewById<ImageView>(R.id.mediaItemImage)!!)
        }
    }

    /**
     * Combines the subtitle and price from `PurchaseOptionItems`, putting the price on a second
     * line when there is one. For example, subtitle "S" with price "P" gives "S\nP", while an
     * empty price gives just "S".
     */
    fun getPriceText(service: Service): CharSequence {
        return PurchaseOptionItems(service.purchaseOptions, resourceResolver!!).run {
            val priceText = this.priceText
            var text = if (priceText.isNullOrEmpty()) subtitle else "$subtitle\n$priceText"
            // A visible status label replaces the whole composed text with its own text.
            this.statusLabel.run {
                if (this.visible) {
                    text = this.text
                }
            }
            return@run text
        }
    }

    /**
     * Fills a service card from a `Service`. Every optional part is explicitly shown or hidden, so
     * nothing from an earlier bind carries over.
     */
    fun bindService(item: Service, cardView: BaseCardView) {
        // Colors
        item.colors?.firstItem?.let { color ->
            cardView.findViewById<ConstraintLayout>(R.id.service_content)!!
                .backgroundTintList = ColorStateList.valueOf(color.parseColor(getAttrColor(context, R.color.luxembourg)))
        } ?: run {
            // Without colors the tint is reset to the default background. Otherwise a view bound
            // earlier would keep the previous service's color; when colors exist, the first one is
            // parsed with a fallback color.
            cardView.findViewById<ConstraintLayout>(R.id.service_content)!!
                .backgroundTintList = ColorStateList.valueOf(ResourceColors.ColorResolver.getColor(
                    cardView.context,
                    R.color.default_background))
        }

        // Title
        cardView.findViewById<UiKitTextView>(R.id.service_name)!!.text = item.name

        // Subtitle
        cardView.findViewById<UiKitTextView>(R.id.service_motto)!!.text = item.descriptionShort

        // Promo label
        val promoLabelText = item.promoLabelText
        // Only the first color entry is used; a value that fails to parse becomes null.
        val promoLabelColor = item.promoLabelColor?.firstItem?.parseColorOrNull()
        cardView.findViewById<UiKitTextView>(R.id.service_promo_label)!!.run {
            // The label is hidden when the text or color is missing, or when the color's alpha is
            // 0, meaning fully transparent.
            if (promoLabelText == null || promoLabelColor == null || Color.alpha(promoLabelColor) == 0.toByte().toInt()) {
                setGone()
            } else {
                setVisible()
                text = promoLabelText
                backgroundTintList = ColorStateList.valueOf(promoLabelColor!!)
            }
        }

        val channelsCount = item.channelsCount
        // The channels group appears only for a positive count, and the plural form follows the
        // count, e.g. 5 picks the form for 5.
        if (channelsCount != null && channelsCount > 0) {
            cardView.findViewById<Group>(R.id.service_channels_group)!!.setVisible()
            cardView.findViewById<UiKitTextView>(R.id.service_channels_title)!!.text = channelsCount.toString()
            cardView.findViewById<UiKitTextView>(R.id.service_channels_subtitle)!!.text = context.resources.getQuantityString(
                R.plurals.service_card_channels_subtitle,
                channelsCount
            )
        } else {
            cardView.findViewById<Group>(R.id.service_channels_group)!!.setGone()
        }

        val mediaItemsCount = item.mediaItemsCount
        val karaokeItemsCount = item.karaokeItemsCount
        // The movies slot prefers a positive media item count. Failing that, it shows a positive
        // karaoke count with the karaoke plural; for example, 0 media items and 12 karaoke items
        // show "12" with karaoke wording.
        if (mediaItemsCount != null && mediaItemsCount > 0) {
            cardView.findViewById<Group>(R.id.service_movies_group)!!.setVisible()
            cardView.findViewById<UiKitTextView>(R.id.service_movies_title)!!.text = mediaItemsCount.toString()
            cardView.findViewById<UiKitTextView>(R.id.service_movies_subtitle)!!.text = context.resources.getQuantityString(
                R.plurals.service_card_movies_subtitle,
                mediaItemsCount
            )
        } else if (karaokeItemsCount != null && karaokeItemsCount > 0) {
            cardView.findViewById<Group>(R.id.service_movies_group)!!.setVisible()
            cardView.findViewById<UiKitTextView>(R.id.service_movies_title)!!.text = karaokeItemsCount.toString()
            cardView.findViewById<UiKitTextView>(R.id.service_movies_subtitle)!!.text = context.resources.getQuantityString(
                R.plurals.service_card_karaoke_subtitle,
                karaokeItemsCount
            )
        } else {
            cardView.findViewById<Group>(R.id.service_movies_group)!!.setGone()
        }

        // A null condition is treated as empty, which hides the condition text.
        val condition = item.serviceCondition ?: ""
        if (condition.length > 0) {
            cardView.findViewById<UiKitTextView>(R.id.service_condition)!!.setVisible()
            cardView.findViewById<UiKitTextView>(R.id.service_condition)!!.text = condition
        } else {
            cardView.findViewById<UiKitTextView>(R.id.service_condition)!!.setGone()
        }

        // Image
        val image = cardView.findViewById<ImageView>(R.id.service_background_image)
        // The background image is loaded without defaults, while the logo uses the loader's
        // default variant.
        ImageLoader.loadImage(image, item.image)

        val icon = cardView.findViewById<ImageView>(R.id.service_logo)
        ImageLoader.loadImageWithDefaults(icon, item.icon)

        // The price line goes through `getPriceText`, so a status label can replace it.
        cardView.findViewById<UiKitTextView>(R.id.service_price)!!.text = getPriceText(item)
    }

    companion object {
        /**
         * `MODE_DEFAULT` is set by the constructor taking an EPG provider, `MODE_SERVICE` by the
         * one taking a `ResourceResolver`.
         */
        const val MODE_DEFAULT = 0
        const val MODE_SERVICE = 1
    }
}
