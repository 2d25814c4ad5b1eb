/*
 * Binds program guide entries (Epg) to leanback cards. createCardView inflates a
 * MediaItemWithTextAreaCardView sized by the LayoutCalculator. bindCard fills it with the program
 * image, an optional channel logo, the title, the start time, a reminder bell and a progress bar.
 * cancelLoading blanks its images when the card is released. Name, logos, times and the reminder
 * flag come straight from the Epg, while progress state comes from the EpgItem returned by
 * buildExtrasFunc. bindCard and cancelLoading both cast the view, so they expect views made by
 * createCardView.
 */
package app.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import app.image2.loadImage
import app.image2.loadImageWithDefaults
import app.leanback.presenter.AbstractCardPresenter
import app.math.runForResult
import app.util2.formatDateRu
import app.util2.toUnixSeconds
import app.ui.click.setGone
import app.ui.click.setVisible
import app.ui.click.setHeight
import app.ui.click.setWidth
import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView
import kotlinx.android.synthetic.main.epg_card_view.view.*
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tw.R
import ui.card2.LayoutCalculator
import tv.EpgItem

class EpgCardPresenter @JvmOverloads constructor(
    context: Context,
    val uiCalculator: LayoutCalculator,
    var buildExtrasFunc: (Epg) -> EpgItem = EpgItemMapper.INSTANCE as (Epg) -> EpgItem
) : AbstractCardPresenter<BaseCardView, Epg>(context, style = R.style.CustomContentCardTheme) {

    override fun bindCard(item: Epg, view: BaseCardView) {
        val epg = item
        val epgCardView = view as MediaItemWithTextAreaCardView
        // Clips the container's content to its outline, so the images inside follow the
        // container's shape.
        epgCardView.container.clipToOutline = true
        epgCardView.mediaItemImage.loadImage(epg.logo)
        val channelLogo = epg.channelInfo?.logo
        // With no channel logo the view is set gone rather than hidden, so it takes no space in
        // the layout.
        if (channelLogo == null) {
            epgCardView.copyrightLogo.setGone()
        } else {
            epgCardView.copyrightLogo.setVisible()

            epgCardView.copyrightLogo.loadImageWithDefaults(
                url = channelLogo,
                widthDp = context.resources.getDimensionPixelSize(R.dimen.channel_logo_in_media_item_width),
                heightDp = context.resources.getDimensionPixelSize(R.dimen.channel_logo_in_media_item_height)
            )
        }
        epgCardView.cardTitle.text = epg.name
        // The pattern puts day and month on the first line and the time on the second.
        epgCardView.dateAndTime.text = epg.startTime.formatDateRu("dd MMMM,\nHH:mm")

        val epgUiItem = buildExtrasFunc(epg)

        // The bell follows the Epg's own hasReminder flag, not the mapped EpgItem.
        if (epg.hasReminder) {
            epgCardView.bell.setVisible()
        } else {
            epgCardView.bell.setGone()
        }

        val progressTv = epgCardView.epg_progress
        // Either the hidden flag or a progress of exactly 0 removes the bar.
        if (epgUiItem.isProgressHidden || epgUiItem.currentProgress == 0) {
            progressTv.visibility = View.GONE
        } else {
            // Program length in seconds: a show running from 19:00 to 20:00 gives 3600, which
            // becomes the bar's max. The filled part is computed by runForResult from that
            // duration and the item's current progress.
            val duration = (epg.endTime.toUnixSeconds() - epg.startTime.toUnixSeconds()).toInt()
            progressTv.apply {
                max = duration
                progress = runForResult(duration, epgUiItem.currentProgress)
                visibility = View.VISIBLE
            }
        }
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        val v = LayoutInflater.from(context).inflate(R.layout.epg_card_view, parent, false) as MediaItemWithTextAreaCardView
        val cardItemSize = uiCalculator.calculateMediaItemInfoCardSize()

        v.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // The size is applied to the inner container, not to the card view itself.
            container.setHeight(cardItemSize.height)
            container.setWidth(cardItemSize.width)
        }
        return v
    }

    override fun cancelLoading(view: BaseCardView) {
        val epgCardView = view as MediaItemWithTextAreaCardView
        super.cancelLoading(epgCardView)
        // Clearing after super keeps a recycled card from showing the previous program's picture
        // or channel logo.
        epgCardView.mediaItemImage.setImageDrawable(null)
        epgCardView.copyrightLogo.setImageDrawable(null)
    }

}
