package epg.details.view

import androidx.leanback.widget.DetailsOverviewRow
import com.tordaria.zabava.ui.epg.details.view.EpgDetailsFragment

/**
 * Click filter of the programme details screen: a click on the overview row (the channel's logo)
 * opens the channel in the player and is not handled further; a click on one of the row's actions
 * (the overview row presenter hands those to the item listener) goes to EpgActionClickHandler; other
 * clicks go on as usual.
 */
class EpgLogoClickListener(private val fragment: EpgDetailsFragment) : (Any?) -> Boolean {

    override fun invoke(item: Any?): Boolean {
        if (item is androidx.leanback.widget.Action) return EpgActionClickHandler(fragment).invoke(item) as Boolean
        if (item !is DetailsOverviewRow) return false
        val channel = fragment.presenter.channel ?: return false
        fragment.presenter.openPlayer(channel)
        return true
    }
}
