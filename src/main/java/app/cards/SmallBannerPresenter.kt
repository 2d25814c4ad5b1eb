/*
 * Shows banners as small cards with a title and one square image. Cards are inflated from a fixed
 * layout, with the image container clipped to its outline. bindCard sizes that container from the
 * LayoutCalculator before it loads the banner's first image. cancelLoading clears the image so
 * that a reused card does not show a stale picture.
 */
package app.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.UiThread
import app.image2.ImageLoaderCalls as ImageLoader
import app.leanback.presenter.AbstractCardPresenter
import app.ui.click.setHeight
import app.ui.click.setWidth
import com.tordaria.zabava.ui.mediaview.widget.SmallBannerInfoCardView
import ru.rt.video.app.networkdata.data.mediaview.Banner
import ru.rt.video.app.tw.R
import ui.card2.LayoutCalculator

@UiThread
class SmallBannerPresenter(
        context: Context,
        private val uiCalculator: LayoutCalculator,
        layoutId: Int = 0
) : AbstractCardPresenter<SmallBannerInfoCardView, Banner>(context, layoutId) {

    override fun bindCard(item: Banner, cardView: SmallBannerInfoCardView) {
        cardView.title.text = item.title

        // Only the first image is used. With none, just the title is set and the container and
        // image are left as they were.
        val imageUrl = item.images.firstOrNull()
        if (imageUrl != null) {
            val imageSize = uiCalculator.calculateMediaItemInfoCardSize()
            with(cardView.findViewById<FrameLayout>(R.id.containerSmallBannerImage)!!) {
                // Both sides use imageSize.width, so the container and the requested image are
                // square. For example, a width of 200 gives 200x200.
                setHeight(imageSize.width)
                setWidth(imageSize.width)
            }

            ImageLoader.loadImage(
                    imageView = cardView.findViewById(R.id.smallBannerImage),
                    srcUrl = imageUrl,
                    width = imageSize.width,
                    height = imageSize.width
            )
        }
    }

    override fun createCardView(parent: ViewGroup): SmallBannerInfoCardView {
        // The constructor's layoutId is not used here: the card always comes from
        // promo_banner_small_card_view, cast to SmallBannerInfoCardView.
        val cardView = LayoutInflater.from(context).inflate(R.layout.promo_banner_small_card_view, parent, false) as SmallBannerInfoCardView
        (cardView.findViewById<FrameLayout>(R.id.containerSmallBannerImage))!!.clipToOutline = true
        return cardView
    }

    /**
     * Setting a null drawable removes whatever an earlier bind loaded into the image view.
     */
    override fun cancelLoading(cardView: SmallBannerInfoCardView) {
        cardView.findViewById<ImageView>(R.id.smallBannerImage)!!.setImageDrawable(null)
    }

}
