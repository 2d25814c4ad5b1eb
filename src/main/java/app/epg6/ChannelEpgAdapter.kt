/*
 * Builds the leanback list of channel rows for one theme. rebuild() keeps channels tagged with the
 * current theme (or every channel when the theme id is -1) and sorts favorites first. When any of
 * them is marked last seen, it puts those under a "you watched" header before an "all channels"
 * header. Callers set channels and theme, then call rebuild(); findChannelAt() maps a row position
 * to a channel by skipping headers.
 */
package app.epg6

import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import app.epg.cards.ChannelEpgCardPresenter
import app.epg.cards.ChannelsGroupName
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair
import ru.rt.video.app.networkdata.data.ChannelTheme
import ru.rt.video.app.tw.R

class ChannelEpgAdapter(
    val context: Context,
    presenterSelector: PresenterSelector,
    defaultTheme: ChannelTheme
) : ArrayObjectAdapter(presenterSelector) {
    var headerPresenter: ChannelEpgCardPresenter? = null
    var channels: List<ChannelEpgDataPair> = ArrayList()

    var theme: ChannelTheme = defaultTheme

    class FavoritesFirstComparator : Comparator<ChannelEpgDataPair> {
        override fun compare(o1: ChannelEpgDataPair, o2: ChannelEpgDataPair): Int {
            // Negating isFavorite makes favorites compare as false, which sorts before true; the
            // sort is stable, so channels keep their input order within each group.
            return compareValues(!o1.channel.isFavorite, !o2.channel.isFavorite)
        }
    }

    fun rebuild() {
        clear()
        val filteredData = channels.filter { it.channel.themes.contains(theme.id) || theme.id == -1 }
            .sortedWith(FavoritesFirstComparator())
        val historyChannels = filteredData.filter { it.channel.isLastSeen }
        if (historyChannels.isNotEmpty()) {
            add(size(), ChannelsGroupName(context.getString(R.string.you_watched)))
            // Index 1 is directly after the first header because clear() left the adapter empty;
            // history channels stay in filteredData too, so they appear a second time under the
            // second header.
            addAll(1, historyChannels)
            add(size(), ChannelsGroupName(context.getString(R.string.all_channels)))
        }
        addAll(size(), filteredData)
    }

    fun findChannelAt(position: Int): ChannelEpgDataPair? {
        if (position >= size()) return null
        val entry = get(position)
        if (entry is ChannelsGroupName) {
            return findChannelAt(position + 1)
        }
        return entry as ChannelEpgDataPair
    }
}
