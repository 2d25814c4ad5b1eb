package tvguide

import androidx.leanback.widget.Action

/**
 * An action offered for a channel's programme in the TV guide.
 */
open class ChannelEpgAction(id: Long, label: CharSequence) : Action(id, label)
