package epg

import androidx.leanback.widget.Presenter
import tvguide.ChannelEpgAction

/**
 * Presenter of the actions shown for a channel's programme; a clicked action goes to [onAction].
 */
abstract class EpgActionsPresenter(private val onAction: (ChannelEpgAction) -> Unit) : Presenter() {
    fun onActionClick(action: ChannelEpgAction) {
        onAction(action)
    }
}
