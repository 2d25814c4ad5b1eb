/*
 * Renders one programme card from an EpgData item: start time, name, genre, a live marker and a
 * progress bar. Fake entries show a live label and a can't-get-EPG message in place of the
 * programme details. The name is dimmed for programmes that have already passed, and the
 * background depends on the item's isSelected flag. Views are recycled, so each bind sets every
 * property that either branch changes.
 */
package app.epg.cards

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.ui.utils.getAttrColor
import app.util2.formatDate
import dimens.dp
import extensions.getProgress
import extensions.hasPassed
import app.ui.click.inflate
import extensions.isInProgress
import kotlinx.android.synthetic.main.epg_card.view.*
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.tw.R

class EpgCardPresenter : Presenter() {

    class EpgViewHolder(view: View) : ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = parent.inflate(R.layout.epg_card)
        return EpgViewHolder(view)
    }

    /**
     * Nothing needs releasing on unbind because this card loads no images.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val epgData = item as EpgData
        val epg = epgData.epg
        val epgType = epgData.epgGenre
        (viewHolder as EpgViewHolder).view.apply {
            // Hidden by default. Only a real entry that is in progress shows it again further
            // down.
            live.visibility = View.GONE
            // For a fake entry the start time and progress are removed and the name is pushed down
            // 18dp to fill the space they leave.
            if (epg.isFake) {
                epg_start_time.visibility = View.GONE
                (epg_name.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 18.dp
                epg_name.apply {
                    text = context.getString(R.string.live)
                    setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.live_big), null, null, null)
                }
                epg_type.let {
                    it.text = context.getString(R.string.cant_get_current_epg)
                    (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 12.dp
                }
                epg_progress.visibility = View.GONE
            } else {
                epg_start_time.visibility = View.VISIBLE
                epg_start_time.text = epg.startTime.formatDate("HH:mm")
                epg_name.apply {
                    text = epg.name
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }

                (epg_name.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 1.dp
                epg_type.text = epgType?.name
                (epg_type.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 2.dp
                // Only a programme that is currently airing gets the live marker and a progress
                // bar; past and future programmes show neither.
                if (epg.isInProgress) {
                    live.visibility = View.VISIBLE
                    epg_progress.let {
                        it.visibility = View.VISIBLE
                        it.progress = epg.getProgress()
                    }
                } else {
                    epg_progress.visibility = View.GONE
                }
            }
            // Passed programmes use the white_70 colour; current and future ones use plain white.
            epg_name.setTextColor(context.getAttrColor(
                 if (epg.hasPassed()) R.color.white_70 else R.color.white
            ))
            // The selected card gets the charcoal rounded background; all others use the regular
            // EPG background.
            background = if (epgData.isSelected) context.getDrawable(R.drawable.charcoal_rounded_background)
            else context.getDrawable(R.drawable.epg_background)
        }
    }
}
