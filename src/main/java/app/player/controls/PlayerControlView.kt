/*
 * Builds an overlay of playback controls over an ExoPlayer Player: position and duration text, a
 * seek bar with ad-group markers, an optional live bar, and a row of custom action buttons.
 * PlayerControlsMode decides which of these views show, what counts as "shown", and which margins
 * and bar heights apply. Player events and seek-bar scrubbing reach the view through one
 * ComponentListener, which refreshes the progress display and turns scrub results into seeks.
 * Seeks and play/pause changes are sent through a ControlDispatcher rather than straight to the
 * player. Two posted Runnables drive the view while it is attached: a self-rescheduling progress
 * update and an auto-hide timer whose deadline is kept in hideAtMs. The mode is only applied once
 * a player is set.
 */
package app.player.controls

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import app.ui.click.ThrottledClickListener
import app.ui.click.setGone
import app.ui.click.setInvisible
import app.ui.click.setMargins
import app.ui.click.setVisible
import app.ui.click.setVisibleOrGone
import app.ui.click.setVisibleOrInvisible
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import java.util.Formatter
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import places.PlaceView
import playeractions.CustomAction
import app.player.mode.PlayerControlsMode
import app.player.mode.PlayerControlsMode.AD_BLOCKING
import app.player.mode.PlayerControlsMode.AD_FULLSCREEN_MODE
import app.player.mode.PlayerControlsMode.AD_PORT_SCREEN_MODE
import app.player.mode.PlayerControlsMode.ALWAYS_SHOW_SEEK_BAR
import app.player.mode.PlayerControlsMode.BLOCKING
import app.player.mode.PlayerControlsMode.DEFAULT
import app.player.mode.PlayerControlsMode.NONE
import app.player.mode.PlayerControlsMode.VOD_TRAILER_ON_TV
import player.controls.ControlsVisibilityListener
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView
import ru.rt.video.player.ui.views.DefaultSeekBar

/**
 * Styled values are read from styledAttrs, which defaults to attrs but can be passed separately
 * from the set handed to FrameLayout.
 */
open class PlayerControlView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    styledAttrs: AttributeSet? = attrs
) : FrameLayout(context, attrs, defStyleAttr) {

    // Receives View.VISIBLE from show and View.GONE from hide, and only when the controls actually
    // change state.
    interface VisibilityListener { fun onVisibilityChange(visibility: Int) }

    interface PlayerModeListener {
        fun onPlayerModeChanged(mode: PlayerControlsMode)
    }

    // Every seek and play/pause change made by this view goes through this interface. With no
    // dispatcher set, seeks do nothing and the play/pause keys are consumed without effect.
    interface ControlDispatcher {

        fun dispatchSetPlayWhenReady(playWhenReady: Boolean): Boolean

        /**
         * A false result makes seekToWindow refresh the progress display, so the bar goes back to
         * the player's real position.
         */
        fun dispatchSeekTo(windowIndex: Int, positionMs: Long): Boolean
    }

    // onControlsShown and onControlsHidden fire only on real transitions in show and hide;
    // onAdClicked fires on taps on adClick. The listener is cleared on detach.
    interface AdActionListener {
        fun onControlsHidden()

        fun onAdClicked()

        fun onControlsShown()
    }

    // Media keys go to handleKeyEvent first, and a consumed key never reaches the default
    // dispatch, so focused children do not see it.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return handleKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    companion object {
        /**
         * Once playback is past this many milliseconds, the previous key restarts the current
         * window instead of moving to the previous one.
         */
        private const val MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000L
        /**
         * A timeline with more windows than this never gets a combined multi-window bar.
         */
        private const val MAX_WINDOWS_FOR_MULTI_WINDOW_TIME_BAR = 100

        /**
         * Runs once, when the class is first loaded, whatever the number of instances.
         */
        init {
            ExoPlayerLibraryInfo.registerModule("goog.exo.ui")
        }
    }

    // Shown only in the ad modes, and only when clickableAd is true; taps are forwarded to
    // onAdActionListener.
    var adClick: TextView
    var adClickIcon: ImageView
    var playerControlViewDispatcher: ControlDispatcher? = null

    var durationView: TextView
    var positionView: TextView
    var splitter: View
    // updateProgress sets this bar's position, buffered position, duration and ad markers, and its
    // scrub events go to componentListener.
    var seekBar: DefaultSeekBar
    var liveSeekBar: DefaultSeekBar
    var actionsContainer: ViewGroup
    var shadowSeekBar: View

    // Used instead of the timeline duration while the player is playing an ad. updateProgress
    // multiplies it by 1000, so 30 becomes a 30000 ms bar.
    var adDuration = 0L

    // Read only by updateViewVisibility in the three ad modes, so a change shows on the next show,
    // hide or mode application.
    var clickableAd = false

    private val componentListener: ComponentListener by lazy { ComponentListener() }
    // Shared buffer and formatter reused by Util.getStringForTime for every time string, both in
    // updateProgress and in onScrubMove.
    val formatBuilder: StringBuilder by lazy { StringBuilder() }

    val formatter: Formatter by lazy {
        Formatter(formatBuilder, Locale.getDefault())
    }

    // Scratch objects filled in place by getPeriod and getWindow. Their contents are only valid
    // until the next fill, and window is public, so other code using it shares the same instance.
    private val period: Timeline.Period by lazy { Timeline.Period() }
    val window: Timeline.Window by lazy { Timeline.Window() }

    // Lazy, so each is a single fixed instance; removeCallbacks needs that same instance to cancel
    // a pending post.
    private val updateProgressAction: Runnable by lazy { Runnable { updateProgress() } }
    private val hideAction: Runnable by lazy { Runnable { hide() } }

    var onAdActionListener: AdActionListener? = null

    var onChangePlayerModeListener: PlayerModeListener? = null

    // While true, resetHideTimer returns at once and onAttachedToWindow skips the timer, so the
    // controls stay up. Setting it to false starts a fresh full timeout.
    var needKeepControls = false
        set(value) {
            field = value
            if (field) {
                removeCallbacks(hideAction)
            } else {
                resetHideTimer()
            }
        }

    // The same instance is ignored. The listener moves from the old player to the new one, so only
    // events from the current player arrive. Setting a player also runs the mode layout, which is
    // skipped while there is no player.
    var player: Player? = null
        set(value) {
            if (field == value) {
                return
            }

            field?.removeListener(componentListener)
            field = value
            value?.addListener(componentListener)

            updateSeekBarEnabled()
            updateProgress()

            applyControlsMode(playerControlsMode)
        }

    var visibilityListener: VisibilityListener? = null

    // Set and cleared by the attach callbacks. Progress updates, seek-bar enabling and timer
    // posting are all skipped while it is false.
    var attachedToWindow = false

    // Only a request. multiWindow becomes true only when a player is set and its timeline passes
    // isMultiWindowTimelineSafe, and it is rechecked on every timeline change.
    open var showMultiWindowTimeBar = false
        set(value) {
            field = value
            updateMultiWindowTimeBar()
        }

    private var multiWindow = false
    // True between onScrubStart and onScrubStop. During that time updateProgress leaves
    // positionView alone, so the scrub text written by onScrubMove stays.
    var scrubbing = false

    // Invisible rather than gone keeps the bar's space in the layout. updateViewVisibility only
    // touches liveSeekBar when this is true, except in NONE, which removes it.
    var showLiveProgress = false
        set(value) {
            field = value
            liveSeekBar.setVisibleOrInvisible(value)
        }

    // When true, onScrubMove writes the scrub position into positionView as the thumb moves.
    var changeDurationViewWhenScroll = true

    // Uptime deadline for auto-hide, or C.TIME_UNSET when none is pending. It survives detach, so
    // onAttachedToWindow can post only the time that is left.
    var hideAtMs = C.TIME_UNSET

    // Parallel arrays of marker times on the bar and played flags. updateProgress grows and reuses
    // them, so only the first count entries it passes to seekBar are meaningful.
    var adGroupTimesMs = LongArray(0)
    var playedAdGroups = BooleanArray(0)

    // Markers supplied from outside, appended after the timeline's own markers in updateProgress.
    // extraPlayedAdGroups is read for the same count as extraAdGroupTimesMs.
    var extraAdGroupTimesMs = LongArray(0)
    var extraPlayedAdGroups = BooleanArray(0)

    // There is no equality check, so assigning the current mode again re-runs the whole layout
    // step.
    var playerControlsMode: PlayerControlsMode = DEFAULT
        set(value) {
            field = value
            applyControlsMode(value)
        }

    // Step sizes in milliseconds for the media rewind and fast-forward keys. Zero or a negative
    // value disables that key, but the key is still consumed.
    var rewindMs: Int = 5000
    var fastForwardMs: Int = 15000

    // Backing value, written directly while the views are not inflated yet
    private var showTimeout: Int = 5000

    // A new value restarts the countdown right away if the controls are shown. Zero or a negative
    // value turns auto-hide off.
    var showTimeoutMs: Int
        get() = showTimeout
        set(value) {
            showTimeout = value
            if (isControlsShown) {
                resetHideTimer()
            }
        }

    // The styled attributes are read before inflation because they choose layoutId. Assigning
    // playerControlsMode here runs applyControlsMode, which returns at once because player is
    // still null, so the not yet assigned views are never touched.
    init {
        var layoutId = R.layout.exo_player_control_view

        if (styledAttrs != null) {
            val a = context.theme.obtainStyledAttributes(
                styledAttrs,
                ru.rt.video.app.tw.R.styleable.BasePlayerControlView,
                0,
                0
            )
            try {
                // Indices within BasePlayerControlView: 2 mode, 3 rewind, 1 fast forward, 4 show timeout, 0 layout
                val playerControlsModeInt = a.getInt(2, playerControlsMode.ordinal)
                // The stored integer must equal the ordinal of some mode, otherwise first throws
                // NoSuchElementException. A missing attribute keeps DEFAULT's ordinal.
                playerControlsMode = PlayerControlsMode.values().first { it.ordinal == playerControlsModeInt }

                rewindMs = a.getInt(3, rewindMs)
                fastForwardMs = a.getInt(1, fastForwardMs)
                showTimeout = a.getInt(4, showTimeout)
                layoutId = a.getResourceId(0, R.layout.exo_player_control_view)
            } finally {
                a.recycle()
            }
        }

        // The inflated layout must contain every id looked up below; any missing one makes !!
        // throw during construction.
        LayoutInflater.from(context).inflate(layoutId, this)
        // This view takes focus only when none of its children wants it.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        adClick = findViewById(R.id.adClick)!!
        adClickIcon = findViewById(R.id.adClickIcon)!!
        durationView = findViewById(R.id.exo_duration)!!
        positionView = findViewById(R.id.exo_position)!!
        splitter = findViewById(R.id.exo_position_splitter)!!
        seekBar = findViewById(R.id.exo_progress)!!
        liveSeekBar = findViewById(R.id.exo_live_progress)!!
        actionsContainer = findViewById(R.id.actionsContainer)!!
        shadowSeekBar = findViewById(R.id.shadowSeekBar)!!

        // Routes the main bar's scrub start, move and stop events to componentListener.
        seekBar.addListener(componentListener)
        adClick.setOnClickListener { onAdActionListener?.onAdClicked() }
    }

    // Sets only the bottom margin of the action row; its other margins are left as they are.
    private fun setBottomMarginActionsContainer(defaultBottomMargin: Int) {
        actionsContainer.setMargins(
            bottom = defaultBottomMargin
        )
    }

    // Gives the ad-click label and the three time views one shared bottom margin, so they stay on
    // one baseline.
    private fun setBottomMarginDurationAndPositionView(defaultBottomMargin: Int) {
        adClick.setMargins(
            bottom = defaultBottomMargin
        )

        durationView.setMargins(
            bottom = defaultBottomMargin
        )

        splitter.setMargins(
            bottom = defaultBottomMargin
        )

        positionView.setMargins(
            bottom = defaultBottomMargin
        )
    }

    // Sets the bottom margin of the whole control view and the side margins of both bars. The last
    // argument becomes the bar height of both seek bars rather than a margin.
    fun applyLayoutMargins(
        defaultBottomMargin: Int,
        defaultSideMargin: Int,
        defaultSideMargin2: Int,
        defaultSecondSideMargin: Int,
    ) {
        setMargins(bottom = defaultBottomMargin)
        seekBar.setMargins(
            left = defaultSideMargin,
            right = defaultSideMargin,
        )
        liveSeekBar.setMargins(
            left = defaultSideMargin,
            right = defaultSideMargin,
        )
        actionsContainer.setMargins(right = defaultSideMargin2)
        positionView.setMargins(left = defaultSideMargin2)
        seekBar.setBarHeight(defaultSecondSideMargin)
        liveSeekBar.setBarHeight(defaultSecondSideMargin)
    }

    // Returns false only when the key is not one of the seven media keys below or no player is
    // set. Otherwise both key-down and key-up return true, so a handled key's key-up is consumed
    // with no action. Transport keys ignore repeats, but fast forward and rewind act on every
    // repeat.
    fun handleKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val player = player
        if (!isHandledMediaKey(keyCode) || player == null) {
            return false
        }
        return if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                    if (fastForwardMs > 0) {
                        player?.let {
                            // Clamped to the duration unless it is unknown. At 10000 ms with a
                            // 15000 ms step and a 20000 ms duration, the seek goes to 20000.
                            val positionMs =
                                if (it.duration == C.TIME_UNSET) {
                                    it.currentPosition + fastForwardMs
                                } else {
                                    (it.currentPosition + fastForwardMs).coerceAtMost(
                                        it.duration
                                    )
                                }
                            seekToPosition(positionMs)
                        }
                    }
                }
                KeyEvent.KEYCODE_MEDIA_REWIND -> {
                    if (rewindMs > 0) {
                        player?.let {
                            // Floored at 0, so rewinding 5000 ms from 3000 ms seeks to 0.
                            seekToPosition(
                                (it.currentPosition - rewindMs).coerceAtLeast(
                                    0
                                )
                            )
                        }
                    }
                }
                // Toggles from playWhenReady as the player reports it at the moment of the press.
                android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    if (event.repeatCount == 0) {
                        playerControlViewDispatcher?.dispatchSetPlayWhenReady(
                            !player.playWhenReady
                        )
                    }
                }
                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    if (event.repeatCount == 0) {
                        playerControlViewDispatcher?.dispatchSetPlayWhenReady(true)
                    }
                }
                KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    if (event.repeatCount == 0) {
                        playerControlViewDispatcher?.dispatchSetPlayWhenReady(false)
                    }
                }
                // Moves to the next window at its default position, passing C.TIME_UNSET. With no
                // next window, a dynamic current window is sought again the same way; otherwise
                // nothing happens.
                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    if (event.repeatCount == 0) {
                        player?.let {
                            val timeline = it.currentTimeline
                            if (!timeline.isEmpty()) {
                                val windowIndex = it.currentWindowIndex
                                val nextWindowIndex = it.nextWindowIndex
                                if (nextWindowIndex != C.INDEX_UNSET) {
                                    seekToWindow(
                                        nextWindowIndex,
                                        C.TIME_UNSET
                                    )
                                } else if (timeline.getWindow(windowIndex, window).isDynamic) {
                                    seekToWindow(windowIndex, C.TIME_UNSET)
                                }
                            }
                        }
                    }
                }
                // With a previous window, a press at 2500 ms goes back to that window, while a
                // press at 4000 ms restarts the current one at 0. A dynamic window that cannot be
                // sought goes back whatever the position.
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    if (event.repeatCount == 0) {
                        player?.let {
                            val timeline = it.currentTimeline
                            if (!timeline.isEmpty()) {
                                val windowIndex = it.currentWindowIndex
                                // Fills the shared window so the isDynamic and isSeekable checks
                                // below read the current window.
                                timeline.getWindow(windowIndex, window)
                                val previousWindowIndex = it.previousWindowIndex
                                if (previousWindowIndex != C.INDEX_UNSET &&
                                    (it.currentPosition <= MAX_POSITION_FOR_SEEK_TO_PREVIOUS ||
                                        (window.isDynamic && !window.isSeekable))
                                ) {
                                    seekToWindow(previousWindowIndex, C.TIME_UNSET)
                                } else {
                                    seekToPosition(0)
                                }
                            }
                        }
                    }
                }
                else -> {
                }
            }
            true
        } else
            true
    }

    // Must list exactly the keys the when above handles; any other key falls through to the
    // default dispatch.
    private fun isHandledMediaKey(keyCode: Int): Boolean {
        return keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD ||
            keyCode == KeyEvent.KEYCODE_MEDIA_REWIND ||
            keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
            keyCode == KeyEvent.KEYCODE_MEDIA_PLAY ||
            keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE ||
            keyCode == KeyEvent.KEYCODE_MEDIA_NEXT ||
            keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
    }

    // visible only affects the views the mode allows to toggle. The ad modes keep the time text
    // and bar up regardless, BLOCKING hides the time info and toggles only the actions,
    // AD_BLOCKING shows the actions regardless, and NONE removes everything. Modes not listed,
    // including ALWAYS_SHOW_SEEK_BAR, keep the bar and its shadow visible.
    fun updateViewVisibility(visible: Boolean) {
        when (playerControlsMode) {
            DEFAULT, VOD_TRAILER_ON_TV -> {
                durationView.setVisibleOrInvisible(visible)
                splitter.setVisibleOrInvisible(visible)
                positionView.setVisibleOrInvisible(visible)
                actionsContainer.setVisibleOrInvisible(visible)
                seekBar.setVisibleOrInvisible(visible)
                shadowSeekBar.setGone()
                if (showLiveProgress) {
                    liveSeekBar.setVisibleOrInvisible(visible)
                }
            }
            AD_PORT_SCREEN_MODE -> {
                adClick.setVisibleOrGone(clickableAd)
                adClickIcon.setVisibleOrGone(clickableAd)
                durationView.setVisible()
                splitter.setVisible()
                // Puts placeholder text in positionView so it is not blank before updateProgress
                // writes a real time.
                fillEmptyPosition()
                positionView.setVisible()
                actionsContainer.setVisibleOrInvisible(visible)
                seekBar.setVisible()
                shadowSeekBar.setVisible()
                if (showLiveProgress) {
                    liveSeekBar.setVisible()
                }
            }
            AD_FULLSCREEN_MODE -> {
                adClick.setVisibleOrGone(clickableAd)
                adClickIcon.setVisibleOrGone(clickableAd)
                durationView.setVisible()
                splitter.setVisible()
                fillEmptyPosition()
                positionView.setVisible()
                actionsContainer.setVisibleOrInvisible(visible)
                seekBar.setVisible()
                shadowSeekBar.setGone()
                if (showLiveProgress) {
                    liveSeekBar.setVisible()
                }
            }

            NONE -> {
                durationView.setGone()
                splitter.setGone()
                positionView.setGone()
                actionsContainer.setGone()
                seekBar.setGone()
                shadowSeekBar.setGone()
                liveSeekBar.setGone()
            }

            BLOCKING -> {
                durationView.setInvisible()
                splitter.setInvisible()
                positionView.setInvisible()
                actionsContainer.setVisibleOrInvisible(visible)
                seekBar.setInvisible()
                shadowSeekBar.setInvisible()
                if (showLiveProgress) {
                    liveSeekBar.setInvisible()
                }
            }

            AD_BLOCKING -> {
                adClick.setVisibleOrGone(clickableAd)
                adClickIcon.setVisibleOrGone(clickableAd)
                durationView.setInvisible()
                splitter.setInvisible()
                positionView.setInvisible()
                seekBar.setInvisible()
                shadowSeekBar.setInvisible()
                actionsContainer.setVisible()
                if (showLiveProgress) {
                    liveSeekBar.setInvisible()
                }
            }
            else -> {
                durationView.setVisibleOrInvisible(visible)
                splitter.setVisibleOrInvisible(visible)
                positionView.setVisibleOrInvisible(visible)
                actionsContainer.setVisibleOrInvisible(visible)
                seekBar.setVisible()
                shadowSeekBar.setVisible()
            }
        }
    }

    // Looks the container up by id again and matches each child by the id of the CustomAction in
    // its tag. Returns the first match, or null when nothing matches or the match is not a
    // LinearLayout.
    fun findActionView(actionId: Int): LinearLayout? {
        val actionsContainer: LinearLayout? = findViewById(R.id.actionsContainer)
        actionsContainer?.let { container ->
            val indexAction =
                (0 until container.childCount).firstOrNull { i ->
                    val view = container.getChildAt(i)
                    (view.tag as? CustomAction)?.id == actionId
                }
            return indexAction?.let { view -> container.getChildAt(view) as? LinearLayout }
        }
        return null
    }

    // Replaces every action view. Items are sorted by order, and the stable sort keeps equal
    // orders in list order. The click handler reads the action from the tag at click time, so a
    // later change of tag changes what a click reports.
    fun setCustomActions2(listActions: List<CustomAction>, onActionClick: (CustomAction, PlaceView) -> Unit) {
        actionsContainer.removeAllViews()

        val clickListener: (View) -> Unit = { view ->
            onActionClick(view.tag as CustomAction, PlaceView.PLAYER)
        }
        listActions.sortedWith(ActionOrderComparator<CustomAction>()).forEachIndexed { index, action ->
            val item =
                LayoutInflater.from(context).inflate(R.layout.player_custom_action_item, actionsContainer, false)
                    as LinearLayout
            val icon = item.findViewById<AppCompatImageButton>(R.id.actionButton)!!
            val title = item.findViewById<UiKitTextView>(R.id.actionTitle)!!

            title.text = action.title
            // Called before the tag is set, so prevAction is null and every state is applied on
            // the first bind.
            bindActionView(action, item)
            item.tag = action
            item.setOnClickListener(ThrottledClickListener(clickListener, 1))
            icon.setImageDrawable(ContextCompat.getDrawable(context, action.icon))
            // index is the sorted position and the sorted list has the same size, so only the last
            // item shown gets no right margin.
            if (index != listActions.size - 1) {
                item.setMargins(
                    right = resources.getDimensionPixelSize(R.dimen.right_margin_player_action)
                )
            }

            actionsContainer.addView(item)
        }
    }

    // Diffs the new action against the action stored in the item's tag. Title visibility is set on
    // every call; enabled, selected, visible and tint change only when they differ. The tag is not
    // written here, so the diff stays accurate only if the caller stores the action afterwards, as
    // setCustomActions2 does.
    fun bindActionView(action: CustomAction, item: LinearLayout) {
        val icon = item.findViewById<AppCompatImageButton>(R.id.actionButton)!!
        val title = item.findViewById<UiKitTextView>(R.id.actionTitle)!!
        val prevAction = item.tag as? CustomAction

        with(action) {
            title.setVisibility(
                if (this.title.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            )

            if (prevAction == null || prevAction.isEnabled != isEnabled) {
                icon.setEnabled(isEnabled)
            }

            if (prevAction == null || prevAction.isSelected != isSelected) {
                icon.setSelected(isSelected)
            }

            if (prevAction == null || prevAction.isVisible != isVisible) {
                item.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
            }

            if (prevAction == null || prevAction.isHighlighted != isHighlighted) {
                icon.setImageTintList(
                    ContextCompat.getColorStateList(
                        this@PlayerControlView.context,
                        if (isHighlighted) R.color.berlin else R.color.washington
                    )
                )
            }
        }
    }

    // Only fills an empty view, so a time already written by updateProgress is kept.
    fun fillEmptyPosition() {
        with(positionView) {
            if (text.isEmpty()) setText(R.string.empty_ad_current_position)
        }
    }

    // Listeners and refreshes run only on the hidden-to-shown transition, but the hide timer
    // restarts on every call, so calling show while shown extends the timeout.
    open fun show() {
        if (!isControlsShown) {
            onAdActionListener?.onControlsShown()
            updateViewVisibility(true)

            (visibilityListener as VisibilityListener?)?.onVisibilityChange(
                View.VISIBLE
            )

            updateSeekBarEnabled()
            updateProgress()
        }
        resetHideTimer()
    }

    // Does nothing when already hidden. In modes where the bar stays on screen, progress keeps
    // updating; in the others the update loop is cancelled. Then the pending hide and its deadline
    // are cleared.
    open fun hide() {
        if (isControlsShown) {
            updateViewVisibility(false)
            (visibilityListener as VisibilityListener?)?.onVisibilityChange(
                View.GONE
            )

            when (playerControlsMode) {
                ALWAYS_SHOW_SEEK_BAR, AD_FULLSCREEN_MODE, AD_PORT_SCREEN_MODE -> {
                    updateSeekBarEnabled()
                    updateProgress()
                }

                else -> removeCallbacks(updateProgressAction)
            }

            onAdActionListener?.onControlsHidden()
            removeCallbacks(hideAction)
            hideAtMs = C.TIME_UNSET
        }
    }

    // Records the deadline even while detached. With a 5000 ms timeout at uptime 100000, hideAtMs
    // becomes 105000, and a detached view attached at 103000 posts the remaining 2000.
    fun resetHideTimer() {
        if (needKeepControls) return
        removeCallbacks(hideAction)
        if (showTimeout > 0) {
            hideAtMs = SystemClock.uptimeMillis() + showTimeout
            if (attachedToWindow) {
                postDelayed(hideAction, showTimeout.toLong())
            }
        } else {
            hideAtMs = C.TIME_UNSET
        }
    }

    // Each mode checks the views that updateViewVisibility toggles for it. AD_BLOCKING ignores
    // this view's own visibility, and the modes not listed, such as AD_PORT_SCREEN_MODE, need both
    // this view and the actions row visible.
    val isControlsShown: Boolean
        get() {
            return when (playerControlsMode) {
                DEFAULT, VOD_TRAILER_ON_TV -> {
                    visibility == View.VISIBLE && seekBar.visibility == View.VISIBLE
                }
                AD_FULLSCREEN_MODE -> {
                    actionsContainer.visibility == View.VISIBLE && seekBar.visibility == View.VISIBLE
                }

                AD_BLOCKING -> {
                    actionsContainer.visibility == View.VISIBLE
                }

                else -> {
                    visibility == View.VISIBLE && actionsContainer.visibility == View.VISIBLE
                }
            }
        }

    // Only DEFAULT and VOD_TRAILER_ON_TV can be false here. Every other mode counts as fully
    // visible, so updateProgress keeps running while their controls are hidden.
    val isControlsFullyVisible: Boolean
        get() {
            return when (playerControlsMode) {
                DEFAULT, VOD_TRAILER_ON_TV -> {
                    visibility == View.VISIBLE && seekBar.visibility == View.VISIBLE
                }
                else -> true
            }
        }

    // Does nothing unless fully visible and attached, and in that case nothing is rescheduled, so
    // the loop stays stopped until an event, show or attach calls it again. With no player, the
    // bar shows zeros.
    open fun updateProgress() {
        if (isControlsFullyVisible && attachedToWindow) {
            var duration: Long = 0
            var position: Long = 0
            var bufferedPosition: Long = 0
            val player = this.player

            if (player == null) {
                duration = 0
                position = 0
                bufferedPosition = 0
            } else {
                val timeline: Timeline = player.currentTimeline
                var durationUs: Long = 0
                var currentWindowTimeBarOffsetUs: Long = 0
                var adGroupCount = 0
                if (!timeline.isEmpty()) {
                    val currentWindowIndex: Int = player.currentWindowIndex
                    // In multi-window mode the bar spans every window; otherwise only the current
                    // one.
                    val firstWindowIndex: Int = if (multiWindow) 0 else currentWindowIndex
                    val lastWindowIndex: Int = if (multiWindow) timeline.windowCount - 1 else currentWindowIndex
                    var i: Int = firstWindowIndex
                    while (i <= lastWindowIndex) {
                        if (i == currentWindowIndex) {
                            // Offset of the current window on the bar. With windows of 60 s and 40
                            // s and the current index 1, the offset is 60 s, so a position of 5000
                            // ms shows as 65000.
                            currentWindowTimeBarOffsetUs = durationUs
                        }

                        timeline.getWindow(i, window)
                        if (window.durationUs == C.TIME_UNSET) {
                            // An unknown duration ends the scan. In multi-window mode the
                            // assertion throws, which isMultiWindowTimelineSafe is there to
                            // prevent.
                            Assertions.checkState(!multiWindow)
                            break
                        }
                        var j: Int = window.firstPeriodIndex
                        while (j <= window.lastPeriodIndex) {
                            timeline.getPeriod(j, period)
                            val groupCount: Int = period.adPlaybackState.adGroupCount
                            for (adGroupIndex in 0 until groupCount) {
                                var timeUs: Long = period.getAdGroupTimeUs(adGroupIndex)
                                // An end-of-source group is placed at the end of its period, and
                                // skipped when that period's duration is unknown.
                                if (timeUs == C.TIME_END_OF_SOURCE) {
                                    if (period.durationUs != C.TIME_UNSET) {
                                        timeUs = period.durationUs
                                    } else {
                                        continue
                                    }
                                }
                                val adGroupTimeInWindowUs: Long = timeUs + period.positionInWindowUs
                                // Only groups that fall inside the window's span get a marker.
                                if (adGroupTimeInWindowUs >= 0 && adGroupTimeInWindowUs <= window.durationUs) {
                                    if (adGroupCount == adGroupTimesMs.size) {
                                        // Capacity grows 0, 1, 2, 4 and so on, and both arrays
                                        // keep the same length.
                                        val newLength = if (adGroupTimesMs.isEmpty()) 1 else adGroupTimesMs.size * 2
                                        adGroupTimesMs = adGroupTimesMs.copyOf(newLength)
                                        playedAdGroups = playedAdGroups.copyOf(newLength)
                                    }
                                    // Bar time is the sum of the earlier windows plus the offset
                                    // inside this window. An ad 10 s into the second of two
                                    // windows, the first 60 s long, lands at 70000 ms.
                                    adGroupTimesMs[adGroupCount] = (
                                        Util.usToMs(
                                            durationUs + adGroupTimeInWindowUs
                                        )
                                        )
                                    // A group counts as played once it has no unplayed ads left.
                                    playedAdGroups[adGroupCount] =
                                        !period.adPlaybackState.getAdGroup(adGroupIndex).hasUnplayedAds()
                                    adGroupCount++
                                }
                            }
                            j++
                        }
                        durationUs += window.durationUs
                        i++
                    }
                }

                // During an ad the bar uses adDuration; otherwise it uses the summed window
                // length.
                duration = if (player.isPlayingAd) adDuration * 1000 else C.usToMs(durationUs)

                val currentWindowTimeBarOffsetMs: Long = C.usToMs(currentWindowTimeBarOffsetUs)
                // During an ad the position is the ad's own position with no window offset, and
                // the buffered position equals it.
                if (player.isPlayingAd) {
                    position = player.currentPosition
                    bufferedPosition = position
                } else {
                    position = player.currentPosition + currentWindowTimeBarOffsetMs
                    bufferedPosition = player.bufferedPosition + currentWindowTimeBarOffsetMs
                }

                // Outside ads the extra markers follow the timeline's: 3 timeline groups plus 2
                // extra send 5 to the bar. During an ad the markers are cleared.
                if (!player.isPlayingAd) {
                    val extraAdGroupCount = extraAdGroupTimesMs.size
                    val totalAdGroupCount = adGroupCount + extraAdGroupCount
                    if (totalAdGroupCount > adGroupTimesMs.size) {
                        adGroupTimesMs = adGroupTimesMs.copyOf(totalAdGroupCount)
                        playedAdGroups = playedAdGroups.copyOf(totalAdGroupCount)
                    }
                    extraAdGroupTimesMs.copyInto(
                        destination = adGroupTimesMs,
                        destinationOffset = adGroupCount
                    )
                    extraPlayedAdGroups.copyInto(
                        destination = playedAdGroups,
                        destinationOffset = adGroupCount,
                        endIndex = extraAdGroupCount
                    )
                    seekBar.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, totalAdGroupCount)
                } else {
                    seekBar.setAdGroupTimesMs(null, null, 0)
                }
            }

            // AD_BLOCKING leaves both time texts as they were.
            if (playerControlsMode != AD_BLOCKING) {
                durationView.text = Util.getStringForTime(formatBuilder, formatter, duration)
                if (!scrubbing) {
                    positionView.text = Util.getStringForTime(formatBuilder, formatter, position)
                }
            }

            seekBar.setPosition(position)
            seekBar.setBufferedPosition(bufferedPosition)
            seekBar.setDuration(duration)
            val displayPosition: Long = (position + 500) / 1000 % 60
            // Cancel any pending updates and schedule a new one if necessary.
            removeCallbacks(updateProgressAction)
            val playbackState: Int =
                if (player == null) Player.STATE_IDLE else player.playbackState
            // Nothing is rescheduled once the player is idle or ended.
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                var delayMs: Long
                // The next tick lands on a media-time boundary. At speed 1 and position 12300, the
                // delay is 700; at 12900 it would be 100, which is under 200, so it becomes 1100.
                // At speed 0.5 the period is 500: position 1200 gives 300, which becomes 600. At
                // speed 2, position 12300 gives 700, which becomes 350.
                if (player != null && player.playWhenReady && playbackState == Player.STATE_READY) {
                    val playbackSpeed: Float = player.playbackParameters?.speed ?: 1.0f
                    delayMs = 1000
                    if (playbackSpeed > 0.1f) {
                        if (playbackSpeed <= 5.0f) {
                            var mediaTimeUpdatePeriodMs = delayMs / max(
                                1,
                                (1 / playbackSpeed).roundToInt()
                            )
                            delayMs = mediaTimeUpdatePeriodMs - position % mediaTimeUpdatePeriodMs
                            if (delayMs < mediaTimeUpdatePeriodMs / 5) {
                                delayMs += mediaTimeUpdatePeriodMs
                            }
                            if (playbackSpeed != 1.0f) {
                                delayMs = (delayMs / playbackSpeed).toLong()
                            }
                        } else {
                            // Above 5x speed the view polls every 200 ms. At or below 0.1x, and
                            // whenever playback is not actually running, the delay stays at 1000.
                            delayMs = 200
                        }
                    }
                } else {
                    delayMs = 1000
                }
                postDelayed(updateProgressAction, delayMs)
            }
        }
    }

    // Seeking is allowed only with a non-empty timeline, no ad playing, and a seekable current
    // window. Nothing changes while the controls are hidden or the view is detached.
    fun updateSeekBarEnabled() {
        if (isControlsShown && attachedToWindow) {
            val seekEnabled: Boolean = with(player?.currentTimeline) {
                this != null && !isEmpty() && player?.isPlayingAd == false &&
                    (getWindow(player?.currentWindowIndex!!, window)).isSeekable
            }
            seekBar.setEnabled(seekEnabled)
        }
    }

    // With no player, multiWindow keeps its previous value.
    fun updateMultiWindowTimeBar() {
        player?.let { safePlayer ->
            val multiWindow = showMultiWindowTimeBar && isMultiWindowTimelineSafe(safePlayer.currentTimeline, window)
            this.multiWindow = multiWindow
        }
    }

    // Rejects timelines with more than 100 windows or any window of unknown duration, which keeps
    // the assertion in updateProgress from firing.
    private fun isMultiWindowTimelineSafe(timeline: Timeline, window: Timeline.Window): Boolean {
        if (timeline.windowCount > MAX_WINDOWS_FOR_MULTI_WINDOW_TIME_BAR) {
            return false
        }
        val windowCount = timeline.windowCount
        for (i in 0 until windowCount) {
            if (timeline.getWindow(i, window).durationUs == C.TIME_UNSET) {
                return false
            }
        }
        return true
    }

    // Seeks within the current window. The 0 fallback is never used, because seekToWindow returns
    // at once without a player.
    fun seekToPosition(positionMs: Long) {
        seekToWindow(player?.currentWindowIndex ?: 0, positionMs)
    }

    // Does nothing without both a player and a dispatcher.
    fun seekToWindow(windowIndex: Int, positionMs: Long) {
        if (player == null || playerControlViewDispatcher == null) return
        if (!playerControlViewDispatcher!!.dispatchSeekTo(
                windowIndex,
                positionMs
            )
        ) {
            updateProgress()
        }
    }

    // Restores the hide timer from the stored deadline: already past means hide now, otherwise the
    // rest is posted. With no deadline but shown controls, a full timeout starts.
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        if (needKeepControls.not()) {
            if (hideAtMs != C.TIME_UNSET) {
                val delayMs: Long = hideAtMs - SystemClock.uptimeMillis()
                if (delayMs <= 0) {
                    hide()
                } else {
                    postDelayed(hideAction, delayMs)
                }
            } else if (isControlsShown) {
                resetHideTimer()
            }
        }

        updateSeekBarEnabled()
        updateProgress()
    }

    // Both listeners are dropped here and must be set again after a reattach. hideAtMs is kept for
    // the next attach.
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onAdActionListener = null
        onChangePlayerModeListener = null
        attachedToWindow = false
        removeCallbacks(updateProgressAction)
        removeCallbacks(hideAction)
    }

    // Acts on every event from the current player and the main bar; each refresh is still gated by
    // visibility and attachment.
    inner class ComponentListener : Player.EventListener, TimeBar.OnScrubListener, View.OnClickListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            updateProgress()
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            updateSeekBarEnabled()
        }

        override fun onPositionDiscontinuity(reason: Int) {
            updateSeekBarEnabled()
            updateProgress()
        }

        /**
         * Only cancels the pending hide; the timer starts again in onScrubStop, whether or not the
         * scrub was cancelled.
         */
        override fun onScrubStart(
            timeBar: TimeBar,
            position: Long
        ) {
            removeCallbacks(hideAction)
            scrubbing = true
        }

        override fun onScrubMove(
            timeBar: TimeBar,
            position: Long
        ) {
            removeCallbacks(hideAction)
            if (changeDurationViewWhenScroll) {
                positionView.text = Util.getStringForTime(formatBuilder, formatter, position)
            }
        }

        /**
         * In multi-window mode the bar position is mapped back to a window and an offset. With
         * windows of 60000 and 40000 ms, 75000 becomes window 1 at 15000. Past the end, 120000
         * clamps to window 1 at 40000.
         */
        override fun onScrubStop(
            timeBar: TimeBar,
            position: Long,
            canceled: Boolean
        ) {
            var position = position
            scrubbing = false
            if (!canceled) {
                player?.let { safePlayer ->
                    val timeline: Timeline = safePlayer.currentTimeline
                    val windowIndex: Int =
                        if (multiWindow && !timeline.isEmpty()) {
                            val windowCount: Int = timeline.windowCount
                            var currentIndex: Int = 0
                            while (true) {
                                val windowDurationMs: Long =
                                    with(timeline.getWindow(currentIndex, window)) { durationMs }
                                if (position < windowDurationMs) {
                                    // The seek position falls within the current window.
                                    break
                                }
                                if (currentIndex == windowCount - 1) {
                                    // We've reached the end of the multiWindow timeline.
                                    position = windowDurationMs
                                    break
                                }
                                position -= windowDurationMs
                                currentIndex++
                            }
                            currentIndex
                        } else {
                            player?.currentWindowIndex ?: 0
                        }

                    seekToWindow(windowIndex, position)
                }
            }
            resetHideTimer()
        }

        /**
         * multiWindow is recomputed before updateProgress, so the new timeline is drawn with the
         * right span.
         */
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            updateSeekBarEnabled()
            updateMultiWindowTimeBar()
            updateProgress()
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            updateSeekBarEnabled()
        }

        override fun onClick(view: View) {
            resetHideTimer()
        }
    }

    // Does nothing until a player is set, which is why the player setter calls it again. The view
    // itself is made visible for every mode, even NONE, where its children are then removed.
    fun applyControlsMode(mode: PlayerControlsMode) {
        player ?: return

        seekBar.setPlayerControlsMode(mode)
        seekBar.updateAppearance()
        liveSeekBar.setPlayerControlsMode(mode)
        liveSeekBar.updateAppearance()
        visibility = View.VISIBLE
        onChangePlayerModeListener?.onPlayerModeChanged(mode)

        when (mode) {
            // Sets the full-size margins, bar height and bottom offsets, and removes the extra
            // thumb padding.
            DEFAULT, AD_FULLSCREEN_MODE -> {
                val defaultSideMargin =
                    resources.getDimensionPixelSize(R.dimen.margin_left_and_right_player_control_view)
                val defaultBottomMargin =
                    resources.getDimensionPixelSize(R.dimen.bottom_margin_player_control_view)
                val secondSideMargin =
                    resources.getDimensionPixelSize(R.dimen.default_seek_bar_height)
                val defaultSideMargin2 =
                    resources.getDimensionPixelSize(R.dimen.default_margin_player_control_view)
                val defaultBottomMargin2 =
                    resources.getDimensionPixelSize(R.dimen.bottom_margin_controls_default)

                applyLayoutMargins(
                    defaultBottomMargin, defaultSideMargin, defaultSideMargin2,
                    secondSideMargin
                )

                shadowSeekBar.setGone()

                setBottomMarginActionsContainer(
                    defaultBottomMargin = defaultBottomMargin2
                )

                setBottomMarginDurationAndPositionView(
                    defaultBottomMargin = defaultBottomMargin2
                )

                seekBar.setAdditionalPaddingForThumb(0)
                liveSeekBar.setAdditionalPaddingForThumb(0)
            }

            // applyLayoutMargins is not called here, so bottom margins and bar height stay as the
            // previous mode left them; only the main bar and the position text are pulled to the
            // edges.
            VOD_TRAILER_ON_TV -> {
                shadowSeekBar.setGone()

                seekBar.setAdditionalPaddingForThumb(0)
                seekBar.setPadding(0, 0, 0, 0)
                positionView.setMargins(left = 0)
                seekBar.setMargins(left = 0, right = 0)
            }

            AD_PORT_SCREEN_MODE -> {
                applyAlwaysShowSeekBarLayout()
                seekBar.setAdditionalPaddingForThumb(0)
                liveSeekBar.setAdditionalPaddingForThumb(0)
            }

            // NONE and the two blocking modes are laid out through updateViewVisibility; every
            // other mode waits for show or hide.
            NONE -> updateViewVisibility(false)

            BLOCKING, AD_BLOCKING -> updateViewVisibility(true)

            ALWAYS_SHOW_SEEK_BAR -> applyAlwaysShowSeekBarLayout()
            else -> Unit
        }
    }

    // Bar margins and the control view's bottom margin drop to 0, the bar and its shadow stay
    // visible, and both bars get extra thumb padding.
    fun applyAlwaysShowSeekBarLayout() {
        val secondSideMargin =
            resources.getDimensionPixelSize(R.dimen.demo_seek_bar_height)
        val defaultSideMargin =
            resources.getDimensionPixelSize(R.dimen.demo_margin_player_control_view)
        val defaultBottomMargin2 =
            resources.getDimensionPixelSize(R.dimen.bottom_margin_controls_always_show_seek_bar)

        applyLayoutMargins(
            0, 0, defaultSideMargin,
            secondSideMargin
        )

        shadowSeekBar.setVisible()
        seekBar.setVisible()

        setBottomMarginActionsContainer(
            defaultBottomMargin = defaultBottomMargin2
        )

        setBottomMarginDurationAndPositionView(
            defaultBottomMargin = defaultBottomMargin2
        )

        seekBar.setAdditionalPaddingForThumb(
            context.resources.getDimensionPixelSize(R.dimen.additional_padding_for_thumb)
        )
        liveSeekBar.setAdditionalPaddingForThumb(
            context.resources.getDimensionPixelSize(R.dimen.additional_padding_for_thumb)
        )
    }

    // Sorts ascending by CustomAction.order. Any element that is not a CustomAction makes the cast
    // throw.
    class ActionOrderComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int =
            compareValues(
                (lhs as CustomAction).order,
                (rhs as CustomAction).order
            )
    }
}
