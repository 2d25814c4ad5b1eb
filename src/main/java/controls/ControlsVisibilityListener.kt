package controls

/** A player screen that shows its playback controls when its glue asks for them. */
interface ControlsVisibilityListener {
    /** Shows the controls; with [disableAutoHide] they stay until hidden by hand. */
    fun showControls(disableAutoHide: Boolean)
}
