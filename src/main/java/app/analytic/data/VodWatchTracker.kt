/*
 * Sends paired watch-start and watch-stop analytics events for one VOD item in response to player
 * callbacks. start, rewind and onPause send nothing until both contentEvent and positionProvider
 * are set. lastAction holds the last event sent, so a stop is sent only after a start, and a start
 * is skipped while the last event was a start. While watching, a one-minute interval observed on
 * the main thread feeds its ticks to a ResultConsumer built on this tracker.
 */
package app.analytic.data

import app.analytic.AnalyticEventSender
import app.dispatch.ResultConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import ru.rt.video.app.analytic.events.AnalyticActions
import ru.rt.video.app.analytic.events.AnalyticActions.VOD_CONTENT_WATCH_START
import ru.rt.video.app.analytic.events.AnalyticActions.VOD_CONTENT_WATCH_STOP
import ru.rt.video.app.analytic.events.AnalyticVodVideoFormats
import ru.rt.video.app.analytic.events.AnalyticVodWatchingStatus
import ru.rt.video.app.analytic.events.VodContentEvent
import schedulers.RxSchedulers

class VodWatchTracker(
    val analyticEventSender: AnalyticEventSender,
    val rxSchedulers: RxSchedulers
) : WatchingEventListener {

    /**
     * This is a shared event object: sendEvent overwrites its offset and videoFormat in place
     * before each send.
     */
    var contentEvent: VodContentEvent? = null
    var videoFormat: AnalyticVodVideoFormats? = null
    var lastAction: AnalyticActions? = null
    var watchingStatus = AnalyticVodWatchingStatus.PAUSE
    var positionProvider: PositionProvider? = null

    val disposables = CompositeDisposable()

    val isReady: Boolean
        get() = contentEvent != null && positionProvider != null

    /**
     * This only cancels the minute ticker; unlike onPause, it sends no event and leaves
     * watchingStatus unchanged.
     */
    override fun pause() {
        disposables.clear()
    }

    override fun rewind() {
        if (isReady) {
            if (lastAction == VOD_CONTENT_WATCH_START) {
                // The position is force-unwrapped, so the provider must report a non-null position
                // whenever the tracker is ready.
                sendEvent(VOD_CONTENT_WATCH_STOP, positionProvider!!.position!!)
            }
            watchingStatus = AnalyticVodWatchingStatus.REWIND
        }
    }

    override fun onPause() {
        if (isReady) {
            if (lastAction == VOD_CONTENT_WATCH_START) {
                sendEvent(VOD_CONTENT_WATCH_STOP, positionProvider!!.position!!)
            }
            watchingStatus = AnalyticVodWatchingStatus.PAUSE
        }
    }

    override fun release() {
        // The stop event goes out before the fields are cleared, because sendEvent reads
        // contentEvent.
        if (isReady && lastAction == VOD_CONTENT_WATCH_START) {
            sendEvent(VOD_CONTENT_WATCH_STOP, positionProvider!!.position!!)
        }
        pause()
        contentEvent = null
        videoFormat = null
        lastAction = null
        positionProvider = null
    }

    override fun start() {
        if (isReady) {
            if (lastAction != VOD_CONTENT_WATCH_START) {
                sendEvent(VOD_CONTENT_WATCH_START, positionProvider!!.position!!)
            }
            watchingStatus = AnalyticVodWatchingStatus.WATCHING
            // Clearing first keeps a single ticker running when start is called again without a
            // pause in between.
            pause()
            // Ticks once a minute while content is being watched
            disposables.add(
                Observable.interval(1L, TimeUnit.MINUTES, rxSchedulers.background())
                    .observeOn(rxSchedulers.mainThread())
                    .subscribe(
                        ResultConsumer(this),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
            )
        }
    }

    /**
     * Example: start at position 30000 sends a start event with offset 30000 and the format;
     * onPause at 90000 sends a stop event with offset 90000 and no format; a second onPause sends
     * nothing, because lastAction is already the stop.
     */
    private fun sendEvent(action: AnalyticActions, newOffset: Long) {
        val content = contentEvent!!
        content.offset = newOffset
        content.videoFormat = if (action == VOD_CONTENT_WATCH_START) videoFormat else null
        analyticEventSender.sendVodContentEvent(action, content)
        lastAction = action
    }
}
