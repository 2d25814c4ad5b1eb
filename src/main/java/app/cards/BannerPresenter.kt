/*
 * Binds Banner items into the views of a leanback row. Each holder is inflated from the layout id
 * given in the constructor. Every bind then fills in the title, subtitle, age label, main image,
 * logo, ratings and a row of colored labels. Images go through the shared image loader, and views
 * are looked up by id on each bind rather than kept in the holder. Unbinding leaves the view
 * unchanged, so each bind must overwrite or clear everything an earlier banner set.
 */
package app.cards

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.leanback.widget.Presenter
import app.image2.ImageLoaderCalls as ImageLoader
import app.ui.click.setGone
import app.ui.click.setVisible
import app.ui.click.setVisibleOrGone
import views.ViewInflater
import ru.rt.video.app.networkdata.data.mediaview.Banner
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.rating.UiKitRatingView
import ru.rt.video.app.uikit.textview.UiKitTextView

@UiThread
class BannerPresenter(private val context: Context,
                      private val layoutId: Int) : Presenter() {

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val view = viewHolder.view
        // Makes the view's drawing clip to its outline shape.
        view.clipToOutline = true
        // Throws ClassCastException if the adapter passes anything other than a Banner.
        val banner = item as Banner
        view.findViewById<UiKitTextView>(R.id.title)!!.text = banner.title
        view.findViewById<UiKitTextView>(R.id.subtitle)!!.text = banner.subtitle

        val ageRating = banner.ageLevel?.name
        val ageRatingTextView = view.findViewById<UiKitTextView>(R.id.bannerAgeLimit)
        // A null ageLevel or an empty name hides the age view. Otherwise its text is set and it is
        // shown again, because a reused view may still be hidden from an earlier banner.
        when {
            ageRating.isNullOrEmpty() -> ageRatingTextView!!.setGone()
            else -> {
                ageRatingTextView!!.text = ageRating
                ageRatingTextView!!.setVisible()
            }
        }

        // Only the first image is loaded, and a banner with no images passes a null url.
        ImageLoader.loadImage(
                imageView = view.findViewById(R.id.bannerImage),
                srcUrl = banner.images.firstOrNull()
        )
        // The logo is loaded with a fixed height taken from dimension resources, not from the
        // view's own size.
        ImageLoader.loadImage(
                imageView = view.findViewById(R.id.logo),
                srcUrl = banner.icon,
                height = view.context.resources.getDimensionPixelOffset(R.dimen.banner_large_logo_height)
        )

        // Null ratings clear all three values, so a reused view does not keep the previous
        // banner's ratings.
        if (banner.ratings != null) {
            banner.ratings?.let { ratings ->
                view.findViewById<UiKitRatingView>(R.id.ratingView)!!.updateRatings(ratings.wink,
                        ratings.kinopoisk, ratings.imdb)
            }
        } else {
            view.findViewById<UiKitRatingView>(R.id.ratingView)!!.updateRatings(null, null, null)
        }

        // Clearing first stops labels from piling up across binds. The container is hidden when
        // the banner has no labels.
        view.findViewById<LinearLayout>(R.id.labels)!!.removeAllViews()
        view.findViewById<LinearLayout>(R.id.labels)!!.setVisibleOrGone(banner.labels.isNotEmpty())

        // Each label is inflated against the container with attachToRoot false, so it gets the
        // container's layout params but is added only by the explicit addView below.
        banner.labels.forEachIndexed { index, label ->
            val divider = LayoutInflater.from(view.context).inflate(
                    R.layout.large_banner_label,
                    view.findViewById<LinearLayout>(R.id.labels),
                    false
            ) as TextView
            divider.text = label.text
            // The label's background is tinted with its parsed color using SRC_ATOP, which keeps
            // the drawable's shape.
            divider.background.colorFilter = PorterDuffColorFilter(
                    ViewInflater.parseColor(label.color),
                    PorterDuff.Mode.SRC_ATOP
            )
            // Only the first label drops its start margin, so the row begins flush with the
            // container's edge.
            if (index == 0) {
                val layoutParams = divider.layoutParams as LinearLayout.LayoutParams
                layoutParams.marginStart = 0
                divider.layoutParams = layoutParams
            }
            view.findViewById<LinearLayout>(R.id.labels)!!.addView(divider)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // do nothing
    }
}
