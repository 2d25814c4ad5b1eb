package ru.rt.video.player.sqm

/**
 * Receives the service-quality (SQM) events a [BufferingTracker] derives from the player states.
 */
interface SqmEventsListener {
    /** A buffering pause that started after playback had begun is over. */
    fun onBufferingEnded()
}
