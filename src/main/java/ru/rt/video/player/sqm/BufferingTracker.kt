package ru.rt.video.player.sqm

import android.os.SystemClock

/**
 * Counts the buffering pauses of one playback and measures their total length, from the player
 * states (1 idle, 2 buffering, 3 ready, 4 ended). The first buffering before playback starts is
 * the initial load and is not counted.
 */
class BufferingTracker {
    /** Told when a counted buffering pause ends; null while the screen is stopped. */
    var listener: SqmEventsListener? = null

    private var started = false
    private var bufferingCount = 0
    private var bufferingDurationMs = 0L
    private var bufferingStartMs = -1L

    fun attach(listener: SqmEventsListener) {
        this.listener = listener
    }

    fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            2 -> if (started && bufferingStartMs < 0) {
                bufferingCount++
                bufferingStartMs = SystemClock.elapsedRealtime()
            }
            3 -> {
                if (bufferingStartMs >= 0) {
                    bufferingDurationMs += SystemClock.elapsedRealtime() - bufferingStartMs
                    bufferingStartMs = -1L
                    listener?.onBufferingEnded()
                }
                started = true
            }
            1, 4 -> if (bufferingStartMs >= 0) {
                bufferingDurationMs += SystemClock.elapsedRealtime() - bufferingStartMs
                bufferingStartMs = -1L
            }
        }
    }

    /** The number of buffering pauses since playback started. */
    fun getBufferingCount(): Int = bufferingCount

    /** The total length of the finished buffering pauses, in whole seconds. */
    fun getBufferingDuration(): Long = bufferingDurationMs / 1000

    /** Starts over for new content. */
    fun reset() {
        started = false
        bufferingCount = 0
        bufferingDurationMs = 0L
        bufferingStartMs = -1L
    }
}
