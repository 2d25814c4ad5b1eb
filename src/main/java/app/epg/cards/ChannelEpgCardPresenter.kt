/*
 * Renders one channel card of the programme guide from a ChannelEpgDataPair. The card shows the
 * channel number, logo, favourite and lock icons, and either the current programme's name, start
 * time and progress, or a live placeholder when the programme entry is fake. currentChannel is set
 * from outside the presenter: when it is set, cards for other channels are dimmed, and only its
 * own card is raised with elevation. The logo is loaded only into an empty ImageView, and
 * onUnbindViewHolder empties it so a recycled view loads its new logo.
 */
package app.epg.cards

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.image2.loadImage
import app.util2.formatDate
import com.bumptech.glide.Glide
import dimens.dp
import extensions.getProgress
import app.ui.click.inflate
import com.bumptech.glide.load.Transformation
import kotlinx.android.synthetic.main.epg_channel_card.view.*
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair
import ru.rt.video.app.tw.R
import transformations.RoundedCornersTransform

class ChannelEpgCardPresenter : Presenter() {

    class ChannelViewHolder(view: View) : ViewHolder(view)

    var currentChannel: Channel? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = parent.inflate(R.layout.epg_channel_card)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder as ChannelViewHolder).view.apply {
            val channelEpgData = item as ChannelEpgDataPair
            val channel = channelEpgData.channel
            // Both epgData reads use !!, so binding an item whose epgData is null throws a
            // NullPointerException.
            val epg = channelEpgData.epgData!!.epg
            val epgType = channelEpgData.epgData!!.epgGenre
            // Despite its name, this is true only when a current channel is set and this card
            // shows a different one; with currentChannel null no card is dimmed.
            val isChannelSelected =
                if (currentChannel == null) false else currentChannel != channel
            channel_number.text =
                String.format(Channel.CHANNEL_NUMBER_FORMAT, channel.number)
            // Skips reloading when the view already has a logo. Unbind sets the drawable to null,
            // so each freshly bound view takes this branch.
            if (channel_logo.drawable == null) {
                channel_logo.loadImage(channel.fullLogo,
                    paramPlaceholder = context.getDrawable(R.drawable.channels_item_rounded_corners),
                    paramErrorPlaceholder = context.getDrawable(R.drawable.channels_item_rounded_corners),
                    transformations = *arrayOf<Transformation<Bitmap>>(RoundedCornersTransform(2.dp, 0))
                )
            }
            // Dimmed logos use an alpha of 77 out of 255 (about 30% opaque), while the number and
            // favourite icon use 0.5.
            channel_logo.imageAlpha = if (isChannelSelected) 77 else 255
            channel_number.alpha = if (isChannelSelected) 0.5f else 1f
            if (channel.isFavorite) {
                channel_fav_icon.visibility = View.VISIBLE
                channel_fav_icon.alpha = if (isChannelSelected) 0.5f else 1f
            } else {
                channel_fav_icon.visibility = View.GONE
            }
            // A fake entry shows a live label with an icon and a can't-get-EPG message. Start time
            // and progress become INVISIBLE, not GONE, so they still take up layout space.
            if (epg.isFake) {
                program_name.text = context.getString(R.string.live)
                program_name.setCompoundDrawablesWithIntrinsicBounds(
                    context.getDrawable(R.drawable.live_big),
                    null,
                    null,
                    null
                )
                program_type.text = context.getString(R.string.cant_get_current_epg)
                program_type.apply {
                    text = context.getString(R.string.cant_get_current_epg)
                    (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 10.dp
                }
                program_start_time.visibility = View.INVISIBLE
                program_progress.visibility = View.INVISIBLE
            } else {
                program_name.text = epg.name
                // The live icon has to be cleared here because a recycled view may still carry it
                // from a fake entry bound earlier; the margin below is reset for the same reason.
                program_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                program_type.text = epgType?.name
                (program_type.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 2.dp
                program_start_time.visibility = View.VISIBLE
                // The start time uses a 24-hour pattern, so a programme starting at 7:05 pm shows
                // as 19:05.
                program_start_time.text = epg.startTime.formatDate("HH:mm")
                program_progress.visibility = View.VISIBLE
                program_progress.progress = epg.getProgress()
            }
            // The lock is shown for blocked channels whatever the selection state.
            lock_icon.visibility = if (channel.isBlocked) View.VISIBLE else View.GONE
            // Only the card whose channel equals currentChannel is raised; every other card,
            // including all of them when currentChannel is null, gets 0 elevation.
            channel_info_container.elevation =
                if (currentChannel == channel) context.resources.getDimension(R.dimen.epg_logo_elevation) else 0f
        }
    }

    /**
     * Clears any pending or finished Glide load before nulling the drawable, so a late load cannot
     * fill a view that has been rebound to another channel.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.channel_logo.let {
            Glide.with(it.context).clear(it)
        }
        viewHolder.view.channel_logo.setImageDrawable(null)
    }
}
