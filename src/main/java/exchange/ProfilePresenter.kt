/*
 * One presenter that works in three modes, fixed by which constructor is called: exchange title
 * cards (0), search "next group" cards (1), and region name cards (2). createCardView builds and
 * sizes the view for its mode, and bindCard casts the item and the view to that mode's types. The
 * uiCalculator field is shared state whose content depends on the mode. It holds the bound title
 * card for kind 0, the LayoutCalculator for kind 1, and the region view's focus callback for kind
 * 2. updateBlock, onChangeRegionSelected and cancelLoading read or clear it.
 */
package exchange

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.BaseCardView
import app.leanback.presenter.AbstractCardPresenter
import app.search.SearchNextGroupItem
import app.ui.click.setHeight
import app.ui.click.setWidth
import app.util4.ResourceResolver
import region.ui.RegionNameView
import ui.card.SearchNextGroupCardView
import ui.card2.LayoutCalculator
import java.io.Serializable
import ru.rt.video.app.tw.R

class ProfilePresenter : AbstractCardPresenter<BaseCardView, Serializable> {
    @JvmField val kind: Int
    var resourceResolver: Any? = null
    /**
     * Typed as Any because it holds a different kind of object in each mode; see the casts in
     * bindCard, createCardView and the accessors.
     */
    var uiCalculator: Any? = null

    constructor(context: Context) : super(context) {
        this.kind = 0
    }

    constructor(context: Context, resourceResolver: ResourceResolver) : super(context) {
        // The two-argument constructor gives kind 2, not 1, and createCardView's else branch
        // serves it.
        this.kind = 2
        this.resourceResolver = resourceResolver
    }

    constructor(context: Context, resourceResolver: ResourceResolver, uiCalculator: LayoutCalculator) : super(context) {
        this.kind = 1
        this.resourceResolver = resourceResolver
        this.uiCalculator = uiCalculator
    }

    override fun bindCard(item: Serializable, cardView: BaseCardView) {
        when (this.kind) {
            0 -> {
                val exchangeContentTitleBlock = item as ExchangeContentTitleBlock
                val exchangeTitleCardView = cardView as ExchangeTitleCardView
                // Remembers the bound card so that a later updateBlock can rebind it with a new
                // block.
                this.uiCalculator = exchangeTitleCardView
                exchangeTitleCardView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(exchangeTitleCardView.context, R.color.new_york))
                // Only the subtitle is filled, formatted with contentSubtitle into the exchange
                // subtitle string; the title view is left as the layout sets it.
                exchangeTitleCardView.subTitle.text = exchangeTitleCardView.context.resources.getString(R.string.exchange_content_fragment_subtitle,
                        exchangeContentTitleBlock.contentSubtitle)
            }
            1 -> {
                // Kind 1 binds no data; the casts only make sure the item and the view have the
                // expected types, and a mismatch throws.
                item as SearchNextGroupItem
                cardView as SearchNextGroupCardView
            }
            else -> {
                val string = item as String
                val regionNameView = cardView as RegionNameView
                regionNameView.currentRegion.text = string
            }
        }
    }

    /** Kind 2: the region view's focus callback, set once its card view exists; otherwise null. */
    @Suppress("UNCHECKED_CAST")
    val onChangeRegionSelected: ((Boolean) -> Unit)?
        get() = uiCalculator as? (Boolean) -> Unit

    /** Rebinds the title card shown now (kind 0) to a new title block; without one, nothing. */
    fun updateBlock(item: ExchangeContentTitleBlock) {
        (uiCalculator as? ExchangeTitleCardView)?.let { bindCard(item, it) }
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        when (this.kind) {
            0 -> {
                return ExchangeTitleCardView(this.context)
            }
            1 -> {
                val searchNextGroupCardView = SearchNextGroupCardView(this.context)
                val layoutParamsBig = LinearLayout.LayoutParams(-2, -2)
                // Requires the three-argument constructor; in any other mode resourceResolver or
                // uiCalculator would not hold these types.
                layoutParamsBig.topMargin = (this.resourceResolver as ResourceResolver).getDimensionPixelSize(
                        R.dimen.media_item_layers_height)
                searchNextGroupCardView.layoutParams = layoutParamsBig
                // The content area takes the media-item info card size from the calculator, so
                // these cards line up with media cards.
                val itemSize = (this.uiCalculator as LayoutCalculator).calculateMediaItemInfoCardSize()
                val content = searchNextGroupCardView.findViewById<ConstraintLayout>(R.id.content)
                content.setHeight(itemSize.height)
                content.setWidth(itemSize.width)
                return searchNextGroupCardView
            }
            else -> {
                val regionView = RegionNameView(this.context, null, 0, 0)
                regionView.setResourceResolver(resourceResolver as ResourceResolver)
                // Replaces uiCalculator with the view's focus callback, which
                // onChangeRegionSelected then exposes; each new card view overwrites the previous
                // one.
                uiCalculator = regionView.getOnChangeFocusOnChooseRegion()
                val currentRegion = regionView.getCurrentRegion()
                val layoutParamsBig: FrameLayout.LayoutParams = regionView.getCurrentRegion().getLayoutParams() as BaseCardView.LayoutParams
                val marginStart = regionView.getResourceResolver().getDimensionPixelSize(R.dimen.settings_actions_padding_start)
                val marginEnd = regionView.getResourceResolver().getDimensionPixelSize(R.dimen.settings_actions_padding_end)
                // Example: if the screen is 1920 pixels wide and each padding is 48, the region
                // label is 1824 pixels wide.
                layoutParamsBig.width = (regionView.getResourceResolver().getScreenSize().first as kotlin.Number).toInt() - marginStart - marginEnd
                currentRegion.setLayoutParams(layoutParamsBig)
                return regionView
            }
        }
    }

    override fun cancelLoading(cardView: BaseCardView) {
        when (this.kind) {
            0 -> {
                super.cancelLoading(cardView as ExchangeTitleCardView)
                // Dropping the card reference stops updateBlock from rebinding a view that is
                // being recycled.
                this.uiCalculator = null
            }
            else -> {
                super.cancelLoading(cardView)
            }
        }
    }
}
