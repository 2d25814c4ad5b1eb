/*
 * Adapts a player control view to a UI mode and forwards its events to listener groups supplied
 * from outside. bindPlayer stores those listeners, the player and the mode. show and hide switch
 * seeking on or off, notify the controls-state listeners and attach or detach the two scrub
 * listeners on the seek bar. updateProgress rewrites the position and duration views for each
 * mode. `listeners` is lateinit, so bindPlayer must run before show, hide, updateProgress or
 * setCustomActions. setTvListeners must run before a TV_FULL progress update.
 */
package ru.rt.video.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.player.controls.CustomActionComparator
import app.player.controls.PlayerControlView
import app.player.controls.ViewClickListener
import app.player.mode.PlayerControlsMode
import playeractions.CustomAction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.util3.lazyUnsafe
import player.controls.ControlViewGetter
import player.controls.PlaybackStateListener
import player.controls.PlayerControlListeners
import player.controls.ProgressHolder
import player.controls.SecondaryListeners
import player.controls.SubtitleListener
import com.google.android.exoplayer2.ui.TimeBar
import app.player.core.PlayWhenReadyListener
import app.player.core.PlayerImpl
import com.google.android.exoplayer2.util.Util
import ru.rt.video.app.tw.R
import ru.rt.video.player.service.PlayerUiMode
import ru.rt.video.player.ui.views.DefaultSeekBar
import viewext.setThrottledClickListener
import app.ui.click.setVisible
import app.media.repo.RxMapperAdapter
import ads.player.AbstractWinkPlayer

class WinkPlayerControlView(
  context: Context,
  attrs: AttributeSet?
) : PlayerControlView(context, attrs, 0), PlayWhenReadyListener, SubtitleListener {
	/**
	 * Written only by SeekBarListener.onScrubStart and read through thumbX, so it keeps the
	 * thumb's x from the last scrub start.
	 */
	private var thumbOffsetX: Int = 0
	val thumbX: Int get() = thumbOffsetX
	/**
	 * Used only in TV_FULL mode. Millisecond values are wrapped in Date and formatted as
	 * wall-clock time.
	 */
	private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale("ru", "RU"))
	/**
	 * Mirrors the last setSeekable call. ScrubLimiterListener stops any scrub move while this is
	 * false.
	 */
	private var seekableEnabled: Boolean = true

	// Updating the mode also shows or hides the position view
	private var playerUiMode: PlayerUiMode = PlayerUiMode.FULL
		set(value) {
			field = value
			// playerControlsMode is read only at assignment. A later onSubtitleSelected does not
			// change visibility until the mode is assigned again.
			positionView.visibility = if (
				value == PlayerUiMode.TV_DEMO
					|| (value == PlayerUiMode.AD
						&& playerControlsMode == PlayerControlsMode.AD_BLOCKING)
			) View.INVISIBLE else View.VISIBLE
		}
	private val muteButtonHolder = lazyUnsafe(ControlViewGetter(this))
	private val muteButton: LinearLayout? by muteButtonHolder
	private lateinit var tvListeners: ProgressHolder
	lateinit var listeners: PlayerControlListeners

	/**
	 * The same two instances are added in show and removed in hide, so removal matches what was
	 * added.
	 */
	private val scrubLimiterListener: ScrubLimiterListener = ScrubLimiterListener()
	private val seekBarListener: SeekBarListener = SeekBarListener()

	/**
	 * The stored mode is read later by updateProgress's AD branch and by the playerUiMode setter.
	 */
	override fun onSubtitleSelected(mode: PlayerControlsMode) {
		playerControlsMode = mode
	}

	/**
	 * Reuses action id 0, which bindPlayer sets from the player's mute state, here setting isMuted
	 * from playWhenReady.
	 */
	override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
		updateCustomAction(
			customAction = CustomAction(
				id = 0,
				isMuted = playWhenReady
			)
		)
	}

	/**
	 * Seeking is turned off first, so a scrub move that arrives before the listeners are removed
	 * is stopped by ScrubLimiterListener.
	 */
	override fun hide() {
		setSeekable(false)
		super.hide()
		listeners.getControlsState().notifyOf {
			it.onFinished()
		}
		seekBar.removeListeners(
			listOf(
				scrubLimiterListener,
				seekBarListener
			)
		)
	}

	/**
	 * The replacement limiter returns true for every position, so any later scrub start or move
	 * that still reaches this listener is stopped.
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		playerControlViewDispatcher = null
		scrubLimiterListener.limiter = { true }
		player = null
	}

	override fun show() {
		setSeekable(true)
		super.show()
		listeners.getControlsState().notifyOf {
			it.onStarted()
		}
		seekBar.setListeners(
			listOf(
				scrubLimiterListener,
				seekBarListener
			)
		)
	}

	fun setAdListeners(adPlayerViewListeners: SecondaryListeners) {
	}

	/**
	 * Play/pause and seek requests from the base view now go to this listener, and its Boolean
	 * results are returned.
	 */
	fun setControlDispatcher(controlDispatcherListener: PlaybackStateListener) {
		playerControlViewDispatcher = ControlDispatcherAdapter(
			controlDispatcherListener
		)
	}

	fun bindPlayer(
		winkPlayer: AbstractWinkPlayer?,
		playerImpl: PlayerImpl?,
		playerViewListeners: PlayerControlListeners,
		playerUiMode: PlayerUiMode
	) {
		// Assigning playerUiMode through its setter also updates the position view's visibility.
		this.listeners = playerViewListeners
		super.player = winkPlayer
		this.playerUiMode = playerUiMode

		if (playerUiMode == PlayerUiMode.FULL) {
			// Only in FULL mode, where playerImpl must be non-null or the !! throws. Its mute
			// state seeds action 0, and its clicks go to ViewClickListener.
			updateCustomAction(
				customAction = CustomAction(
					id = 0,
					isMuted = playerImpl!!.isMuted
				)
			)
			muteButton?.setThrottledClickListener(ViewClickListener(playerImpl))
		}
		visibilityListener = RxMapperAdapter(this)
	}

	fun setCustomActions(listActions: List<CustomAction>) {
		// Each placed action and its view are passed on to the custom-action listeners.
		setCustomActions2(listActions) { customAction, placeView ->
			listeners.getCustomActions().notifyOf {
				it.onTrackChanged(customAction, placeView)
			}
		}
	}

	fun updateCustomAction(customAction: CustomAction) {
		// Nothing happens when no view exists for the id. The view's tag must already hold a
		// CustomAction, or the cast throws.
		findActionView(customAction.id)?.let { frameLayout ->
			bindActionView(customAction, frameLayout)
			val prevCustomAction = frameLayout.tag as CustomAction
			frameLayout.tag = customAction
			// Only an order change rebuilds the container: its LinearLayout children are
			// collected, all views are removed and the collected ones are re-added as sorted by
			// CustomActionComparator.
			if (prevCustomAction.order != customAction.order) {
				findViewById<LinearLayout>(R.id.actionsContainer)?.also { container ->
					val views = mutableListOf<LinearLayout>()
					for (index in 0 until container.childCount) {
						val children = container.getChildAt(index) as? LinearLayout
						if (children != null) {
							views.add(children)
						}
					}
					container.removeAllViews()
					views.sortedWith(CustomActionComparator()).forEach {
						container.addView(it)
					}
				}
			}
		}
	}

	fun setLiveProgressEnabled(enabled: Boolean) {
		liveSeekBar.isEnabled = enabled
	}

	fun setNeedKeepPlayerControls(need: Boolean) {
		needKeepControls = need
	}

	/**
	 * The limiter returns true for positions that must not be scrubbed to. The default accepts
	 * every position.
	 */
	fun setScrubLimiterFunction(limiterFunction: (Long) -> Boolean) {
		scrubLimiterListener.limiter = limiterFunction
	}

	fun setScrubberLiveProgressEnabled(enabled: Boolean) {
		liveSeekBar.setScrubberEnabled(enabled)
	}

	fun setSeekable(seekable: Boolean) {
		seekBar.setSeekable(seekable)
		seekableEnabled = seekable
	}

	fun setTvListeners(tvPlayerViewListeners: ProgressHolder) {
		tvListeners = tvPlayerViewListeners
	}

	/**
	 * Progress listeners are notified on every call. The mode-specific rewrite runs only while
	 * controls are fully visible and attached and a player is bound.
	 */
	override fun updateProgress() {
		super.updateProgress()
		listeners.getProgressUpdate().notifyOf {
			it.onUpdate()
		}
		if (isControlsFullyVisible && isAttachedToWindow) {
			player?.also { player ->
				when (playerUiMode) {
					PlayerUiMode.TV_DEMO -> {
						changeDurationViewWhenScroll = false

						// Demo mode shows an empty position and a zeroed bar and duration.
						positionView.text = ""
						splitter.visibility = View.GONE
						seekBar.setDuration(0L)
						seekBar.setPosition(0L)
						durationView.text = Util.getStringForTime(formatBuilder, formatter, 0L)
					}
					PlayerUiMode.TV_FULL -> {
						changeDurationViewWhenScroll = false
						durationView.text = timeFormat.format(Date(0L))
						// Position comes from each TV position holder plus a zero offset. For 5000
						// ms the bar gets 5000 and the text is Date(5000) formatted by timeFormat.
						tvListeners.position.notifyOf {
							var position = it.position
							val currentStartOffset = 0L
							position += currentStartOffset
							positionView.text = timeFormat.format(Date(position))

							seekBar.setDuration(0L)
							seekBar.setPosition(position)
						}
					}
					PlayerUiMode.AD -> {
						if (playerControlsMode == PlayerControlsMode.AD_BLOCKING) {
							// Returns from updateProgress entirely, so an ad-blocking ad keeps
							// whatever texts were shown before.
							return
						}
						splitter.setVisible()
						changeDurationViewWhenScroll = true

						// During an ad, adDuration is scaled by 1000, so 30 gives 30000. Otherwise
						// the window's duration is used.
						val windowDuration = if (player.isPlayingAd) {
							adDuration * 1000L
						} else {
							window.durationMs
						}
						val position = player.currentPosition

						positionView.text = Util.getStringForTime(formatBuilder, formatter, position)

						durationView.text = Util.getStringForTime(formatBuilder, formatter, windowDuration)
					}
					PlayerUiMode.VOD_TRAILER_ON_TV -> {
						// This runs on every progress update, so the trailer's seek bar stays
						// disabled even if enabled elsewhere.
						seekBar.setSeekable(false)
						seekBar.setEnabled(false)
					}
					else -> Unit
				}
			}
		}
	}

	/**
	 * A move is stopped with true when the limiter rejects the position or seeking is off. A start
	 * is stopped with false only when the limiter rejects it. The time bar must be a
	 * DefaultSeekBar.
	 */
	inner class ScrubLimiterListener : TimeBar.OnScrubListener {
		var limiter: (Long) -> Boolean = { false }

		override fun onScrubMove(timeBar: TimeBar, position: Long) {
			if (limiter(position) || !seekableEnabled) {
				(timeBar as DefaultSeekBar).stopScrubbing(true)
			}
		}

		override fun onScrubStart(timeBar: TimeBar, position: Long) {
			if (limiter(position)) {
				(timeBar as DefaultSeekBar).stopScrubbing(false)
			}
		}

		override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
		}
	}

	inner class SeekBarListener : TimeBar.OnScrubListener {

		override fun onScrubMove(timeBar: TimeBar, position: Long) {
			listeners.getScrubListener().notifyOf {
				it.onScrubProgress(position)
			}
		}

		override fun onScrubStart(timeBar: TimeBar, position: Long) {
			val defaultSeekBar = timeBar as DefaultSeekBar
			// Converts the bar's x to Int and adds the thumb's x, so a bar at x 40.7 with thumbX
			// 120 gives 160.
			thumbOffsetX = defaultSeekBar.x.toInt() + defaultSeekBar.thumbX
			listeners.getScrubListener().notifyOf {
				it.onScrubStart(position)
			}
		}

		override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
			listeners.getScrubListener().notifyOf {
				it.onScrubEnd(position, canceled)
			}
		}

	}

	/**
	 * Returns exactly what the wrapped listener reports for each request.
	 */
	private class ControlDispatcherAdapter(
		private val listener: PlaybackStateListener
	) : PlayerControlView.ControlDispatcher {

		override fun dispatchSetPlayWhenReady(playWhenReady: Boolean): Boolean {
			return listener.onPlayingChanged(playWhenReady)
		}

		override fun dispatchSeekTo(windowIndex: Int, positionMs: Long): Boolean {
			return listener.onSeekRequested(windowIndex, positionMs)
		}

	}

	companion object {
		const val defaultPosition = 0
	}

}
