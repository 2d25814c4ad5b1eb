package com.tordaria.zabava.ui.tvcard.channelandepgselect.view

/**
 * Runs once a new list of rows is laid out: the list takes the focus, on the row selected for it.
 */
class ActionsFocusRunnable(private val fragment: ChannelAndEpgSelectorFragment) : Runnable {

    override fun run() {
        if (fragment.view == null) return
        fragment.guidedActionsStylist.actionsGridView?.requestFocus()
    }
}

/** Selects the row of the channel with this id (rows of channels use the channel id as theirs). */
fun ChannelAndEpgSelectorFragment.showSelectedChannel(channelId: Long?) {
    selectActionById(channelId)
}
