package analytics

import app.analytic.AnalyticEventSender
import app.analytic.data.PositionProvider
import app.analytic.data.VodWatchTracker
import ru.rt.video.app.analytic.events.VodContentEvent
import ru.rt.video.app.networkdata.data.Asset
import schedulers.RxSchedulers

/**
 * Watch analytics of the VOD player: tells a [VodWatchTracker] when content starts, pauses and
 * stops, for the content event and asset the screen sets.
 */
class MediaPlayerAnalyticsHelper(
    analyticEventSender: AnalyticEventSender,
    rxSchedulers: RxSchedulers
) {
    private val tracker = VodWatchTracker(analyticEventSender, rxSchedulers)

    /** Id of the asset being played, or null before [setContent]. */
    var assetId: Int? = null
        private set

    /** The event every watch START/STOP is sent with; null sends nothing. */
    var vodContentEvent: VodContentEvent?
        get() = tracker.contentEvent
        set(value) {
            tracker.contentEvent = value
        }

    /** Sets what plays: the position comes from [positionProvider], the asset is [asset]. */
    fun setContent(positionProvider: PositionProvider, asset: Asset?) {
        tracker.positionProvider = positionProvider
        assetId = asset?.id
    }

    fun onPlaybackStarted() = tracker.start()

    fun onPause() = tracker.onPause()

    /** Closes the open watch span and forgets the content. */
    fun onPlaybackStopped() = tracker.release()
}
