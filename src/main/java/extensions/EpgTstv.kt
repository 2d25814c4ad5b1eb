package extensions

import ru.rt.video.app.networkdata.data.Epg
import views.ViewInflater

/**
 * Whether the programme can be watched through TSTV (time-shifted TV): TSTV must be allowed for
 * it and it must already have started by server time.
 */
fun Epg.isTstvAvailable(): Boolean = isTstvAllowed && ViewInflater.isStarted(this)

// Epg.isInProgress (on air now by server time) is declared in EpgExtensions.kt.
