/*
 * Implements ExoPlayer's TimeBar as a focusable view. The player feeds position, buffered
 * position, duration and ad groups through the setters, and each setter redraws. D-pad keys drive
 * a scrub held in scrubPosition, apart from position, so playback updates do not move the thumb
 * while scrubbing. Listeners hear of the start, each step and the stop. Disabling the view,
 * disabling the scrubber, making it unseekable or unsetting the duration cancels a running scrub;
 * losing focus ends it without cancelling.
 */
package ru.rt.video.player.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import app.player.mode.PlayerControlsMode
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.TimeBar
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.max
import kotlin.math.min

/**
 * The player's seek bar: a horizontal bar showing the played, buffered and remaining parts, the
 * ad group markers and a thumb. D-pad left/right scrubs while it is seekable and its scrubber is
 * enabled; centre/enter ends the scrub. Scrub listeners hear start, move and stop.
 */
open class DefaultSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), TimeBar {

    /**
     * CopyOnWriteArraySet lets listeners be added or removed while a loop is notifying them, and
     * keeps each listener once.
     */
    private val listeners = CopyOnWriteArraySet<TimeBar.OnScrubListener>()

    private val density = context.resources.displayMetrics.density
    /**
     * Sizes are given in dp and converted to pixels: at density 2 the bar is 8 px and the thumb 24
     * px.
     */
    private var barHeight = (4 * density).toInt()
    private var thumbSize = (12 * density).toInt()
    /**
     * Extra inset on both sides of the bar, taken off in barLeft and barWidth.
     */
    private var additionalPaddingForThumb = 0

    private val playedPaint = Paint().apply { color = Color.WHITE }
    private val bufferedPaint = Paint().apply { color = 0xCCFFFFFF.toInt() }
    private val unplayedPaint = Paint().apply { color = 0x33FFFFFF }
    private val adMarkerPaint = Paint().apply { color = 0xB2FFFF00.toInt() }
    private val playedAdMarkerPaint = Paint().apply { color = 0x33FFFF00 }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private var position = 0L
    private var bufferedPosition = 0L
    /**
     * C.TIME_UNSET is negative, so canScrub and fraction treat it as having no duration.
     */
    private var duration = C.TIME_UNSET
    private var adGroupTimesMs: LongArray? = null
    private var playedAdGroups: BooleanArray? = null
    /**
     * Only the first adGroupCount entries of the arrays are drawn as markers.
     */
    private var adGroupCount = 0

    private var seekable = true
    private var scrubberEnabled = true
    /**
     * While scrubbing is true, scrubPosition is drawn and reported, and setPosition changes only
     * position.
     */
    private var scrubbing = false
    private var scrubPosition = 0L

    /** Decides which scrub positions may be reached; null allows every position. */
    var allowedPositionPredicate: ((Long) -> Boolean)? = null

    /**
     * Set through setPlayerControlsMode; the thumb changes only when updateAppearance runs.
     */
    var playerControlsMode: PlayerControlsMode = PlayerControlsMode.DEFAULT
        private set

    /** The thumb's x within this view, where the current (or scrubbed) position is drawn. */
    val thumbX: Int
        get() = barLeft() + (barWidth() * fraction(if (scrubbing) scrubPosition else position)).toInt()

    init {
        // Focus lets the view receive the D-pad events handled in onKeyDown.
        isFocusable = true
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners.remove(listener)
    }

    fun setListeners(list: List<TimeBar.OnScrubListener>) {
        // Adds these to the current set; listeners already present stay.
        listeners.addAll(list)
    }

    fun removeListeners(list: List<TimeBar.OnScrubListener>) {
        listeners.removeAll(list.toSet())
    }

    fun setBarHeight(height: Int) {
        barHeight = height
        // requestLayout is needed because the height measured in onMeasure depends on barHeight.
        requestLayout()
        invalidate()
    }

    fun setAdditionalPaddingForThumb(padding: Int) {
        additionalPaddingForThumb = padding
        invalidate()
    }

    fun setPlayerControlsMode(mode: PlayerControlsMode) {
        playerControlsMode = mode
    }

    /** Ad modes show the bar without its thumb; the other modes show the thumb while enabled. */
    fun updateAppearance() {
        val adMode = playerControlsMode == PlayerControlsMode.AD_BLOCKING ||
            playerControlsMode == PlayerControlsMode.AD_FULLSCREEN_MODE ||
            playerControlsMode == PlayerControlsMode.AD_PORT_SCREEN_MODE
        // A zero thumb size makes onDraw skip the thumb.
        thumbSize = if (adMode) 0 else (12 * density).toInt()
        invalidate()
    }

    fun setSeekable(seekable: Boolean) {
        this.seekable = seekable
        // Listeners then get onScrubStop with canceled true.
        if (!seekable && scrubbing) stopScrubbing(true)
    }

    fun setScrubberEnabled(enabled: Boolean) {
        scrubberEnabled = enabled
        if (!enabled && scrubbing) stopScrubbing(true)
        invalidate()
    }

    override fun setPosition(position: Long) {
        this.position = position
        invalidate()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        this.bufferedPosition = bufferedPosition
        invalidate()
    }

    override fun setDuration(duration: Long) {
        this.duration = duration
        // An unknown duration leaves no range to scrub over, so a running scrub is cancelled.
        if (scrubbing && duration == C.TIME_UNSET) stopScrubbing(true)
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled && scrubbing) stopScrubbing(true)
    }

    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {
        this.adGroupTimesMs = adGroupTimesMs
        this.playedAdGroups = playedAdGroups
        this.adGroupCount = adGroupCount
        invalidate()
    }

    /** Ends a running scrub and tells the listeners where it stopped. */
    fun stopScrubbing(canceled: Boolean) {
        // The guard means listeners hear only one onScrubStop per scrub.
        if (!scrubbing) return
        scrubbing = false
        for (listener in listeners) {
            listener.onScrubStop(this, scrubPosition, canceled)
        }
        invalidate()
    }

    /**
     * A positive duration is required because scrubStep and the clamp in onKeyDown use it as the
     * end.
     */
    private fun canScrub(): Boolean = isEnabled && seekable && scrubberEnabled && duration > 0

    /**
     * A twentieth of the duration but at least one second. 600000 ms gives 30000 ms steps; 10000
     * ms gives 1000 ms.
     */
    private fun scrubStep(): Long = max(duration / 20, 1000L)

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (canScrub()) {
            val step = when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> -scrubStep()
                KeyEvent.KEYCODE_DPAD_RIGHT -> scrubStep()
                // Centre or enter ends a running scrub as committed. With no scrub running, the
                // step is 0 and the key falls through to the default handling.
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    if (scrubbing) {
                        stopScrubbing(false)
                        return true
                    }
                    0L
                }
                else -> 0L
            }
            if (step != 0L) {
                // The first step starts the scrub from the playback position and sends
                // onScrubStart before moving.
                if (!scrubbing) {
                    scrubbing = true
                    scrubPosition = position
                    for (listener in listeners) listener.onScrubStart(this, scrubPosition)
                }
                // Clamped to 0..duration: at 5000 a step of -30000 gives 0.
                val next = min(max(scrubPosition + step, 0L), duration)
                // A position the predicate rejects is not taken: the scrubber stays where it is.
                if (allowedPositionPredicate?.invoke(next) != false) scrubPosition = next
                // onScrubMove fires even when the predicate kept the old position.
                for (listener in listeners) listener.onScrubMove(this, scrubPosition)
                invalidate()
                return true
            }
        }
        // Other keys, and every key while scrubbing is not possible, get View's default handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Losing focus commits the scrub (canceled false), while disabling cancels it.
        if (!gainFocus && scrubbing) stopScrubbing(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fits the taller of bar and thumb plus vertical padding. resolveSize lets an exact or
        // smaller parent spec win. The width takes all that is offered.
        val wanted = max(barHeight, thumbSize) + paddingTop + paddingBottom
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    private fun barLeft(): Int = paddingLeft + additionalPaddingForThumb

    /**
     * Clamped at 0 so a narrow view never gets a negative bar width.
     */
    private fun barWidth(): Int = max(width - paddingRight - additionalPaddingForThumb - barLeft(), 0)

    private fun fraction(value: Long): Float =
        if (duration <= 0) 0f else min(max(value.toFloat() / duration, 0f), 1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = barLeft().toFloat()
        val width = barWidth().toFloat()
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val top = centerY - barHeight / 2f
        val bottom = top + barHeight
        val shown = if (scrubbing) scrubPosition else position
        val playedEnd = left + width * fraction(shown)
        // The buffered end is never left of the played end, so the buffered rectangle never runs
        // backwards.
        val bufferedEnd = max(playedEnd, left + width * fraction(bufferedPosition))

        // Drawn in layers: unplayed across the whole bar, buffered over it, then played on top.
        canvas.drawRect(left, top, left + width, bottom, unplayedPaint)
        canvas.drawRect(playedEnd, top, bufferedEnd, bottom, bufferedPaint)
        canvas.drawRect(left, top, playedEnd, bottom, playedPaint)

        val times = adGroupTimesMs
        if (times != null && duration > 0) {
            val markerWidth = 4 * density
            // min keeps the loop inside the array when adGroupCount exceeds its size.
            for (i in 0 until min(adGroupCount, times.size)) {
                val x = left + width * fraction(times[i])
                // A missing or too-short played array counts the group as unplayed.
                val paint = if (playedAdGroups?.getOrNull(i) == true) playedAdMarkerPaint else adMarkerPaint
                canvas.drawRect(x - markerWidth / 2, top, x + markerWidth / 2, bottom, paint)
            }
        }

        if (thumbSize > 0 && isEnabled && scrubberEnabled) {
            // The thumb grows by half while scrubbing or focused: a 24 px thumb gets radius 18
            // instead of 12.
            val radius = (if (scrubbing || isFocused) thumbSize * 1.5f else thumbSize.toFloat()) / 2f
            canvas.drawCircle(playedEnd, centerY, radius, thumbPaint)
        }
    }
}
