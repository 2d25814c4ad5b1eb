package app.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.BaseCardView
import ru.rt.video.app.tw.R as AppsflyerR
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView
import app.image2.ImageLoaderCalls as ImageLoader
import app.leanback.presenter.AbstractCardPresenter
import dimens.DimenUtils
import app.ui.support.MediaItemUiHelper
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView
import app.ui.click.setGone
import app.ui.click.setVisible
import java.io.Serializable

/**
 * `kind` is fixed for the presenter's lifetime, and every override casts on it. Items must
 * therefore be `Episode` when it is `MODE_COMMON` and `String` otherwise.
 */
class EpisodeCardPresenter(context: Context, val kind: Int) : AbstractCardPresenter<BaseCardView, Serializable>(context) {

    override fun createCardView(parent: ViewGroup): BaseCardView {
        return if (kind == MODE_COMMON) {
            val cardView = LayoutInflater.from(context).inflate(R.layout.episode_mini_card_view, parent, false) as MediaItemWithTextAreaCardView
            // Clipping to the outline keeps the container's children inside its outline shape
            // instead of drawing over its edges.
            cardView.findViewById<ConstraintLayout>(R.id.view_container)!!.apply {
                clipToOutline = true
            }
            cardView
        } else {
            LayoutInflater.from(context).inflate(R.layout.watch_all_string_card_view, parent, false) as InfoCardView
        }
    }

    override fun bindCard(item: Serializable, cardView: BaseCardView) {
        when (kind) {
            MODE_COMMON -> {
                val episode = item as Episode
                val mediaItemCardView = cardView as MediaItemWithTextAreaCardView
                val icon = episode.screenshots
                val cardTitle = episode.shortName
                // The short name wins unless it is null or empty. For example, a `shortName` of ""
                // shows `episode.name` instead.
                mediaItemCardView.cardTitle.text = if (cardTitle.isNullOrEmpty()) episode.name else cardTitle
                val posterWidth = mediaItemCardView.context.resources.getDimensionPixelSize(R.dimen.episode_card_width)
                val posterHeight = mediaItemCardView.context.resources.getDimensionPixelSize(R.dimen.episode_card_height)
                val imageView = mediaItemCardView.findViewById<ImageView>(R.id.episode_image)
                // The dimensions are passed height first and then width, matching the argument
                // order this call uses.
                ImageLoader.loadImage(imageView, icon, posterHeight, posterWidth)

                // Only the badge's `usageStatus` is used here; a null status hides the status line
                // entirely.
                val label = MediaItemUiHelper.createUsageBadge(
                    mediaItemCardView.context,
                    episode.usageModel
                ).usageStatus

                if (label != null) {
                    mediaItemCardView.cardStatus.setVisible()
                    mediaItemCardView.cardStatus.text = label.text
                } else {
                    mediaItemCardView.cardStatus.setGone()
                }

                with(mediaItemCardView.findViewById<ProgressBar>(R.id.episode_progress)!!) {
                    // The bar is hidden when there is no saved position or the episode is not out
                    // yet. A missing position counts as timepoint 0 in the progress calculation.
                    visibility = if (episode.mediaPosition == null || episode.isComingSoon) ViewGroup.GONE else ViewGroup.VISIBLE
                    max = episode.duration!!
                    progress = DimenUtils.calculateProgress(episode.duration, episode.mediaPosition?.timepoint ?: 0)
                }
                // The overlay has a fixed precedence: "coming soon" first, then "viewed",
                // otherwise hidden. Each branch sets visibility explicitly, so a reused view never
                // keeps an overlay from an earlier bind.
                if (episode.isComingSoon) {
                    mediaItemCardView.findViewById<UiKitTextView>(R.id.overlayTitle)!!.setVisible()
                    mediaItemCardView.findViewById<UiKitTextView>(R.id.overlayTitle)!!.text = mediaItemCardView.context.getString(R.string.coming_soon)
                } else if (episode.mediaPosition != null) {
                    if (episode.mediaPosition!!.isViewed) {
                        mediaItemCardView.findViewById<UiKitTextView>(R.id.overlayTitle)!!.setVisible()
                        mediaItemCardView.findViewById<UiKitTextView>(R.id.overlayTitle)!!.text = mediaItemCardView.context.getString(R.string.is_viewed)
                        // This runs after the progress visibility was set above and overrides it,
                        // so a viewed episode never shows a bar even though it has a position.
                        mediaItemCardView.findViewById<ProgressBar>(R.id.episode_progress)!!.setGone()
                    } else {
                        mediaItemCardView.findViewById<UiKitTextView>(R.id.overlayTitle)!!.setGone()
                    }
                } else {
                    mediaItemCardView.findViewById<UiKitTextView>(R.id.overlayTitle)!!.setGone()
                }
                if (episode.copyrightHolderLogo1 != null) {
                    mediaItemCardView.findViewById<ImageView>(R.id.copyrightHolderIcon)!!.setVisible()
                    mediaItemCardView.findViewById<ImageView>(R.id.copyrightHolderIcon)!!.run {
                        ImageLoader.loadImageWithDefaults(
                            this,
                            episode.copyrightHolderLogo1,
                            maxHeight = mediaItemCardView.context.resources.getDimensionPixelSize(R.dimen.copyright_icon_poster_height)
                        )
                        // With `adjustViewBounds`, the logo keeps its aspect ratio inside the
                        // `maxHeight` cap passed to the loader.
                        adjustViewBounds = true
                    }
                } else {
                    mediaItemCardView.findViewById<ImageView>(R.id.copyrightHolderIcon)!!.setGone()
                }
            }
            else -> {
                // This branch handles every `kind` other than `MODE_COMMON`, not just
                // `MODE_WATCH_ALL`.
                val title = item as String
                (cardView as InfoCardView).apply {
                    clipToOutline = true
                    findViewById<UiKitTextView>(AppsflyerR.id.text)!!.text = title
                }
            }
        }
    }

    /**
     * Clears what `bindCard` filled in so a card being released or reused does not keep the
     * previous image or text.
     */
    override fun cancelLoading(cardView: BaseCardView) {
        when (kind) {
            MODE_COMMON -> {
                val mediaItemCardView = cardView as MediaItemWithTextAreaCardView
                mediaItemCardView.findViewById<ImageView>(R.id.episode_image)!!.setImageDrawable(null)
            }
            else -> (cardView as InfoCardView).apply {
                findViewById<UiKitTextView>(AppsflyerR.id.text)!!.text = ""
            }
        }
    }

    /**
     * Only `MODE_COMMON` is compared against; any other value takes the string-card path.
     */
    companion object {

        const val MODE_COMMON = 0
        const val MODE_WATCH_ALL = 1
    }
}
