@file:JvmName("EpgExtensions")

package extensions

import ru.rt.video.app.networkdata.data.Epg
import views.ViewInflater

// Programme time state against the server clock, as extensions of Epg (Java callers:
// EpgExtensions.isOnAir(epg) and the like).

/** On air now. */
val Epg.isInProgress: Boolean
    get() = ViewInflater.isLive(this)

/** On air now: the live programme of its channel. */
val Epg.isLiveEpg: Boolean
    get() = ViewInflater.isLiveEpg(this)

/**
 * On air now, so the player takes it live; a programme that is not (a past one) is watched from the
 * archive (time-shift), as the TV card reads it.
 */
val Epg.isAvailable: Boolean
    get() = ViewInflater.isLive(this)

/** How much of the programme has run, 0..100. */
fun Epg.getProgress(): Int = ViewInflater.progressOf(this)

/** Ended before now. */
fun Epg.hasPassed(): Boolean = ViewInflater.isFinished(this)

fun Epg.isCurrentEpg(): Boolean = ViewInflater.isCurrentEpg(this)

fun Epg.isFutureEpg(): Boolean = ViewInflater.isFutureEpg(this)

fun Epg.isCurrent(): Boolean = ViewInflater.isCurrent(this)

fun Epg.isFuture(): Boolean = ViewInflater.isFuture(this)

fun Epg.isPast(): Boolean = ViewInflater.isPastEpg(this)

fun isOnAir(epg: Epg): Boolean = ViewInflater.isLive(epg)

/** A real (not placeholder) programme that is on air now. */
fun hasCurrentProgram(epg: Epg): Boolean = !epg.isFake && ViewInflater.isLive(epg)

/** Started already, so it can be played now: live, or from the archive. */
fun Epg.canWatch(): Boolean = ViewInflater.isStarted(this)
