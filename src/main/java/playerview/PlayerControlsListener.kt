package playerview

/**
 * What the player view does for its controls: it hears when seeking starts, can hide the controls
 * overlay, and tells whether the debug view is shown.
 */
interface PlayerControlsListener {
    fun onSeekStarted()

    fun hideControlsOverlay()

    fun isDebugViewShown(): Boolean
}
