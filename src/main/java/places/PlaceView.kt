package places

/**
 * Where a clicked view sits in the window, so a popup can be placed beside it. [PLAYER] stands for
 * the player itself, when no single view was clicked.
 */
data class PlaceView(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int
) {
    companion object {
        @JvmField
        val PLAYER = PlaceView(0, 0, 0, 0)
    }
}
