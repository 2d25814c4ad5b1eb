package app.dispatch

import ru.rt.video.app.networkdata.data.BlockScreen

/**
 * Owner of the account-settings check that ResultConsumer runs as code 0: when the settings carry a
 * block screen, the blocked flag is stored in [blockScreenPrefs] and [router] shows that screen.
 */
class OpenMainMenuAction(
    @JvmField val blockScreenPrefs: BlockedFlag,
    @JvmField val router: BlockScreenRouter
) {

    /** Where the user's blocked state is kept. */
    fun interface BlockedFlag {
        fun setBlocked(blocked: Boolean)
    }

    /** Opens the block screen. */
    fun interface BlockScreenRouter {
        fun showBlockScreen(blockScreen: BlockScreen)
    }
}
