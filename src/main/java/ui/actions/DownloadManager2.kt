package ui.actions

/**
 * Keeps whether downloads may run. The switch is handed over through a [DownloadManagerHelper],
 * which a DeferredAction applies on a later pass of the main loop.
 */
open class DownloadManager2 {

    @Volatile
    var isEnabled: Boolean = false
        private set

    /** Allows (true) or holds (false) downloads from now on. */
    open fun update(enabled: Boolean) {
        isEnabled = enabled
    }

    class DownloadManagerHelper(@JvmField val manager: DownloadManager2)
}
