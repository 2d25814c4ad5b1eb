package glue

/** What a player glue tells its screen about its host and the ads it plays. */
interface PlayerGlueCallback {
    /** The glue's host was reset: the screen drops the background it drew under the video. */
    fun onHostReset()

    /** The ad break is over; content plays again. */
    fun onAdsDone()
}
