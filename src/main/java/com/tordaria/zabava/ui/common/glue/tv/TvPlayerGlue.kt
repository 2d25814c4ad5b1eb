/*
 * Plays a TV channel's live or archived program on top of AbstractPlayerPresenter, and keeps the
 * current channel, program and a timeshift offset in fields that are saved and restored with the
 * screen state. prepareChannelPlayback is the entry point. It refreshes the stream for the same
 * channel and program, or keeps a running stream whose uri already matches, or tears playback down
 * and calls startLiveStream, which builds the uri with buildStreamUri and rebuilds the action row.
 * Positions count milliseconds from the program start, and getProgramElapsedMs gives the live edge
 * for a current program. For a current program, seeks become an offset from that edge, and
 * buildStreamUri appends that offset to the uri. Control-row presses are dispatched in c to the
 * channel fragment, its presenter and the time-shift helper.
 */
package com.tordaria.zabava.ui.common.glue.tv

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.evernote.android.state.State
import com.google.android.exoplayer2.Timeline
import app.error3.AspectRatio
import ru.rt.video.app.tw.R
import com.tordaria.zabava.ui.common.glue.AutoBitrate
import app.playback.AbstractPlayerPresenter
import com.tordaria.zabava.ui.common.glue.HighBitrate
import com.tordaria.zabava.ui.common.glue.LowBitrate
import com.tordaria.zabava.ui.common.glue.MediumBitrate
import com.tordaria.zabava.ui.common.glue.TvBitrate
import com.tordaria.zabava.ui.common.glue.actions.BitrateAction
import com.tordaria.zabava.ui.common.glue.actions.ChannelsAction
import app.channelactions.EpgAction
import com.tordaria.zabava.ui.common.glue.actions.FavoriteAction
import com.tordaria.zabava.ui.common.glue.actions.ReminderAction
import com.tordaria.zabava.ui.common.glue.actions.StartOverAction
import com.tordaria.zabava.ui.common.glue.actions.ToLiveAction
import com.tordaria.zabava.ui.common.glue.callbacks.AfterPauseSeek
import com.tordaria.zabava.ui.common.glue.callbacks.LiveProgressConsumer
import com.tordaria.zabava.ui.common.glue.callbacks.SeekToStartCallback
import com.tordaria.zabava.ui.common.glue.navigation.SwitchDirection
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorFragment
import com.tordaria.zabava.ui.tvcard.presenter.NextEpgCallback
import com.tordaria.zabava.ui.tvcard.view.FavoriteAuthCallback
import com.tordaria.zabava.ui.tvcard.view.FavoriteToggleCallback
import com.tordaria.zabava.ui.tvcard.view.ReminderAuthCallback
import com.tordaria.zabava.ui.tvcard.view.ReminderToggleCallback
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment
import com.tordaria.zabava.ui.tvcard.view.TvChannelView
import com.tordaria.zabava.utils.EpgSwitchEvents
import com.tordaria.zabava.utils.mediascope.MediaScopeTracker
import app.analytic.data.PositionProvider
import com.video.app.utils.common.ui.extensions.addTo
import com.video.app.utils.common.ui.extensions.hideControls
import extensions.isCurrent
import extensions.isFuture
import extensions.isPast
import com.video.app.utils.common.ui.extensions.showFragment
import com.video.app.utils.common.ui.extensions.toSeconds
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import androidx.leanback.widget.PlaybackControlsRow.PlayPauseAction
import r0.m.v.i0
import r0.m.v.j0
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import app.toast.ToastHelper
import time.ServerTimeState
import ru.rt.video.player.data.MediaItem

/**
 * Relies on the fragment for the router, the presenter and the time-shift helper, so it must
 * outlive neither that fragment nor its presenter.
 */
class TvPlayerGlue(
    context: Context,
    val channelFragment: TvChannelFragment,
    val mediaScopeTracker: MediaScopeTracker,
    userAgent: String
) : AbstractPlayerPresenter(context, channelFragment, userAgent) {
    /**
     * Set by startLiveStream or by a state restore. While it is null, isPlaybackRestricted returns
     * false and q/r return "n/a".
     */
    @State
    @JvmField
    var channel: Channel? = null
    /**
     * Replaced in place when the running stream already matches a new program. Whether it
     * isCurrent() decides between live handling and archive handling everywhere below.
     */
    @State
    @JvmField
    var epg: Epg? = null
    /**
     * Holds the requested distance from the live edge, in ms, for a current program. It is
     * negative when behind live, and zero means play at live.
     */
    @State
    @JvmField
    var offset = PlaybackOffset(0L)
    /**
     * Called by a0 with the elapsed time and the duration when no program is live. L clears it.
     */
    var progressListener: ((Int, Int) -> Unit)? = null
    /**
     * Starts as AutoBitrate, is replaced only when startLiveStream receives a non-null mode, and
     * is returned by O().
     */
    var bitrateMode: TvBitrate = AutoBitrate()
    val rewindAction = ToLiveAction(context)
    val seekToStartAction = StartOverAction(context)

    val channelSelectAction = ChannelsAction(context)
    val favoriteAction = FavoriteAction(context)
    val reminderAction = ReminderAction(context)
    val epgAction = EpgAction(context)
    /**
     * Property initialisers run in declaration order, so this reads the AutoBitrate default
     * declared above.
     */
    val switchModeAction = BitrateAction(context).apply {
        setBitrate(bitrateMode)
    }
    val timeShiftServiceHelper = channelFragment.timeShiftServiceHelper
    /**
     * Holds the one-second progress ticker. It is cleared before each new ticker in a0, in L, and
     * in i before stepping back to a past program.
     */
    var disposables = CompositeDisposable()

    /**
     * Recomputes the live gap only when U() holds and playback is set to run.
     */
    override fun D() {
        super.D()
        if (!U() || !S().playWhenReady) return
        updateTimeShift()
    }

    /**
     * Appends this glue's actions after whatever the adapter already holds, then lets the
     * superclass add its own. The reminder action is not added here; updateActions handles it.
     */
    override fun F(actionsAdapter: androidx.leanback.widget.ArrayObjectAdapter) {
        y.f = x != null
        seekToStartAction.f = !isPlaybackRestricted()
        rewindAction.f = !isPlaybackRestricted()
        switchModeAction.setBitrate(S().c as TvBitrate)
        val size = actionsAdapter.size()
        var actions: List<androidx.leanback.widget.Action> = emptyList<androidx.leanback.widget.Action>() + y
        val epg = epg
        // && binds tighter than ||. To-live is offered for a program that is not current, or when
        // f() says the position is away from the edge and past zero.
        if (epg != null && !epg.isCurrent() || !f() && getCurrentPosition() > 0) {
            actions = actions + rewindAction
        }
        val channel = channel
        // Start over is offered for a live program with pause-live rights or for a past program with catch-up rights.
        val canSeekToStart =
            if (epg != null && epg.isCurrent() && channel != null &&
                channel.tstvOptionsChannel?.isPltvAllowed == true && epg.isTstvAllowed
            ) true
            else epg != null && !epg.isCurrent() && channel != null &&
                    channel.tstvOptionsChannel?.isCatchupAllowed == true
        if (canSeekToStart) {
            actions = actions + seekToStartAction
        }
        // The epg, channel, favorite and bitrate actions always follow the optional to-live and
        // start-over entries.
        actionsAdapter.addAll(size, actions + listOf(epgAction, channelSelectAction, favoriteAction, switchModeAction))
        super.F(actionsAdapter)
    }

    /**
     * Falls back to 16:9 when nothing is stored. f0 writes the same preference.
     */
    override fun M(): AspectRatio =
        N().aspectRatio.get(AspectRatio::class.java, AspectRatio.ASPECT_RATIO_16_9)

    override fun O(): TvBitrate = bitrateMode

    /**
     * Returns an empty uri with id -1 when either the channel or the program is missing.
     */
    override fun Q(): MediaItem {
        val epg = epg
        val channel = channel
        if (epg != null && channel != null) {
            return MediaItem(buildStreamUri(epg, channel), "channel", channel.id)
        }
        return MediaItem("", "channel", -1)
    }

    /**
     * For j0 and i0 actions the controls are hidden, and the press reaches the superclass only if
     * the helper allows playback of the current channel and program. Otherwise it returns false.
     */
    override fun k(action: androidx.leanback.widget.Action?, event: KeyEvent?): Boolean {
        return if (action is j0 || action is i0) {
            channelFragment.hideControls()
            if (timeShiftServiceHelper.isPlaybackAllowed(channel, epg)) {
                super.k(action, event)
            } else false
        } else super.k(action, event)
    }

    /**
     * For a live program on a known channel, a seek restarts the stream instead of seeking in the
     * player. With pause-live, a cursor at 600000 while 1800000 ms have elapsed gives an offset of
     * -1200000. Without pause-live, the offset is 0, which is live. Every other case clears the
     * offset and seeks normally.
     */
    override fun e0(cursorPosition: Int) {
        val epg = epg
        if (epg !== null && epg.isCurrent()) {
            val channel = channel
            if (channel != null) {
                val isPauseAvailable = channel.isPauseLiveEnable
                offset.setOffset(
                    if (isPauseAvailable) cursorPosition.toLong() - getProgramElapsedMs()
                    else 0L
                )
                startLiveStream(channel, epg, {}, bitrateMode)
                return
            }
        }
        offset.setOffset(0)
        super.e0(cursorPosition)
    }

    /**
     * For a live program the seekable range ends at the elapsed time, so the cursor cannot pass
     * the live edge.
     */
    override fun b(): IntRange {
        val elapsedMs = getProgramElapsedMs()
        return if (elapsedMs == -1) super.b()
        else IntRange(0, elapsedMs)
    }

    /**
     * Formats the start as HH:mm:ss in the server zone and parses it back, which keeps only the
     * time of day. It then adds the zone's raw offset, so a 10:00:00 start gives 36000000. It
     * returns -1 without a program.
     */
    override fun m(): Long =
        epg?.let { epg ->
            SimpleDateFormat("HH:mm:ss").run {
                timeZone = ServerTimeState.timeZone
                parse(format(epg.startTime)).time + ServerTimeState.timeZone.rawOffset
            }
        } ?: -1

    /**
     * Returns "n/a" without a channel, and empty text when there is a channel but no program.
     */
    override fun q(): CharSequence = if (t()) epg?.description ?: "" else "n/a"

    override fun r(): CharSequence = if (t()) epg?.name ?: "" else "n/a"

    /**
     * Sets r and s so that next and previous count only when that program exists, is not fake and
     * has not yet to start. The returned value stays the same whatever those flags are.
     */
    override fun s(): Long {
        val supportedActions = (224 + 256 + 16).toLong()
        val nextEpg = channelFragment.providePresenter().nextEpg
        r = nextEpg != null && !nextEpg.isFake && !nextEpg.isFuture()
        val previousEpg = channelFragment.providePresenter().previousEpg
        s = previousEpg != null && !previousEpg.isFake && !previousEpg.isFuture()
        return supportedActions
    }

    /**
     * The superclass sees every action first. A play/pause press at index 1 on a restricted
     * channel only shows the DVR message and stops here.
     */
    override fun c(action: androidx.leanback.widget.Action) {
        super.c(action)
        if (action is PlayPauseAction && action.index == 1 && isPlaybackRestricted()) {
            showDvrDisabledMessage()
            return
        }
        when (action) {
            // Asks for the opposite of the channel's current favorite flag. The toggle runs
            // through router.doIfAuthorized, with a separate callback for the unauthorized case.
            favoriteAction -> {
                val channel = this.channel
                if (channel != null) {
                    with(channelFragment) {
                        val id = channel.id
                        val favorite = channel.isFavorite.not()
                        router.doIfAuthorized(FavoriteAuthCallback(this), FavoriteToggleCallback(this, favorite, id))
                    }
                }
            }
            reminderAction -> {
                val epg = this.epg
                if (epg != null) {
                    with(channelFragment) {
                        val id = epg.id
                        val hasReminder = epg.hasReminder.not()
                        router.doIfAuthorized(ReminderAuthCallback(this), ReminderToggleCallback(this, hasReminder, id))
                    }
                }
            }
            // The fragment gets the absolute second being watched before any jump. A restricted
            // channel then gets the message instead of seekBack and the action refresh.
            rewindAction -> {
                val time = getCurrentTimeSeconds()
                if (time != null) channelFragment.onSeekToLive(time)
                if (isPlaybackRestricted()) showDvrDisabledMessage()
                else {
                    seekBack()
                    channel?.let { channel ->
                        epg?.let { updateActions(channel.isFavorite, it.hasReminder, it.isFuture()) }
                    }
                }
            }
            // The helper performs the jump and reports back through SeekToStartCallback. The
            // channel may be null here.
            seekToStartAction -> {
                channelFragment.hideControls()
                epg?.let { epg ->
                    timeShiftServiceHelper.seekToStart(channel, epg, SeekToStartCallback(this))
                }
            }
            // The selector gets the presenter's channel and, when there is one, its current
            // program. Setting channelFragment as target sends its result back there.
            epgAction -> {
                val router = channelFragment.router
                val channel = channelFragment.presenter.currentChannel()
                val epg = channelFragment.presenter.currentEpg
                val bundle = Bundle()
                bundle.putSerializable("ARG_CHANNEL", channel)
                if (epg != null) {
                    bundle.putSerializable("ARG_EPG", epg)
                }
                val epgSelector = EpgSelectorFragment()
                epgSelector.arguments = bundle
                epgSelector.setTargetFragment(channelFragment, 1001)
                router.addFragment(epgSelector, android.R.id.content)
            }
            // The selector opens with the current channel preselected when one is known.
            channelSelectAction -> {
                val channel = channel
                val dialog =
                    when {
                        channel === null -> ChannelSelectorFragment()
                        else -> ChannelSelectorFragment.newInstance(channel)
                    }
                dialog.setTargetFragment(channelFragment, 1001)
                showFragment((context as FragmentActivity).supportFragmentManager, dialog)
            }
            // Cycles Auto, High, Medium, Low and back to Auto, then stores the value in
            // preferences and applies it on the view.
            switchModeAction -> {
                val presenter = channelFragment.presenter
                val newBitrate = when (presenter.bitrate) {
                    is AutoBitrate -> HighBitrate()
                    is HighBitrate -> MediumBitrate()
                    is MediumBitrate -> LowBitrate()
                    is LowBitrate -> AutoBitrate()
                }
                presenter.bitrate = newBitrate
                presenter.preferences.bitrate.set(newBitrate.value)
                (presenter.viewState as TvChannelView).applyBitrate(presenter.bitrate)
            }
        }
    }

    /**
     * A blocked channel, or one without timeshift, is restricted. A null channel is not.
     */
    private fun isPlaybackRestricted(): Boolean =
            channel?.isBlocked == true || channel?.isTstvAllowed == false

    /**
     * The toast appears only on an unblocked channel without timeshift when the program is known
     * and not live. Live programs and blocked channels stay silent.
     */
    private fun showDvrDisabledMessage() {
        val channel = channel
        if (channel != null && !channel.isTstvAllowed &&
            epg?.isCurrent() == false &&
            !channel.isBlocked
        ) {
            ToastHelper.create(
                context,
                context.getString(R.string.ott_dvr_disabled_for_channel)
            ).show()
        }
    }

    /**
     * Every caller passes epg.isFuture(), so the reminder action ends up present only for programs
     * that have yet to start. The row is first cleared and rebuilt through F.
     */
    private fun updateActions(
        isFavorite: Boolean,
        hasReminder: Boolean,
        isTstvEpg: Boolean
    ) {
        // Does nothing when i?.g is null.
        val arrayObjectAdapter =
            i?.g as androidx.leanback.widget.ArrayObjectAdapter? ?: return
        arrayObjectAdapter.clear()
        F(arrayObjectAdapter)
        favoriteAction.setActive(isFavorite)
        X()
        reminderAction.setActive(hasReminder)
        if (!isTstvEpg && arrayObjectAdapter.l(reminderAction) > -1)
            arrayObjectAdapter.m(reminderAction)
        else if (isTstvEpg && arrayObjectAdapter.l(reminderAction) == -1)
            arrayObjectAdapter.i(reminderAction)
        X()
    }

    /**
     * True only for a live program whose position is within 65000 ms of the elapsed time. For
     * example, 1800000 elapsed and 1750000 position differ by 50000, so it is true.
     * PlayerPositionProvider reports this as live.
     */
    override fun f(): Boolean = getProgramElapsedMs() > 0 &&
            abs(getProgramElapsedMs() - getCurrentPosition()) <= 5000 * 13

    override fun f0(mode: AspectRatio) {
        N().aspectRatio.set(mode)
    }

    /**
     * For a live program, stores now + offset − start − position in S().d, and stores 0 otherwise.
     * getCurrentPosition adds d back, so with 1800000 ms since start, no offset and a player
     * position of 60000, d is 1740000 and the reported position is the live edge.
     */
    private fun updateTimeShift() {
        epg?.takeIf(Epg::isCurrent)?.also { epg ->
            epg.startTime?.time?.also { epgStartTimeMs ->
                val liveGapMs = ServerTimeState.currentTimeMillis() +
                        offset.offsetMs - epgStartTimeMs -
                        S().currentPosition
                S().d = liveGapMs
            }
        } ?: run {
            S().d = 0
        }
    }

    /**
     * Returns the program length in ms, end minus start. It falls back to super only when there is
     * no program.
     */
    override fun p(): Int = epg?.let {
        val endTime = it.endTime.time
        val startTime = it.startTime.time
        (endTime - startTime).toInt()
    } ?: super.p()

    /**
     * A positive elapsed time means a live program, so any earlier ticker is dropped and a new one
     * feeds LiveProgressConsumer every second on the main thread. Otherwise the listener is told
     * once, with the non-positive value.
     */
    override fun a0() {
        super.a0()
        epg?.let { epg ->
            updateActions(
                channel?.isFavorite ?: false,
                epg.hasReminder,
                epg.isFuture()
            )
        }
        val timeMs = getProgramElapsedMs()
        when {
            timeMs > 0 -> {
                disposables.clear()
                Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LiveProgressConsumer(this))
                    .addTo(disposables)
            }
            else -> progressListener?.invoke(timeMs, p())
        }
    }

    /**
     * Stops the ticker and drops the listener before the superclass teardown.
     */
    override fun L() {
        disposables.clear()
        progressListener = null
        super.L()
    }

    /**
     * The pause timer calls z(1) when the helper fires it. The pause moment is written to
     * updatedAtMs without changing offsetMs, so that z can subtract the paused time later.
     */
    override fun h() {
        timeShiftServiceHelper.startPauseTimer(channel, epg) { z(1) }
        if (S().playWhenReady) {
            getCurrentTimeSeconds()?.also { time ->
                channelFragment.hideControls()
                channelFragment.onPlaybackPaused(time)
            }
        }
        offset.updatedAtMs = ServerTimeState.currentTimeMillis()
        super.h()
        mediaScopeTracker.setPaused(true)
    }

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        super.onPlayerStateChanged(
            playWhenReady,
            playbackState
        )
        // 4 is ExoPlayer's ended state. When a program finishes, the fragment moves to the next
        // one.
        if (playbackState == 4) {
            timber.log.Timber.d.a("On tv show ended listener triggered")
            channelFragment.playNextEpg(true)
        }
    }

    /**
     * Converts the position to absolute epoch seconds by adding the program start. It returns null
     * without a program.
     */
    private fun getCurrentTimeSeconds(): Int? = epg?.run {
        val timeMs = startTime.time + getCurrentPosition()
        (timeMs / 1000).toInt()
    }

    /**
     * Returns ms since the start of a live program, and -1 for a missing, past or future one.
     */
    private fun getProgramElapsedMs(): Int {
        val epg = epg
        return if (epg != null && epg.isCurrent()) {
            val currentTimeMs = ServerTimeState.currentTimeMillis()
            val epgStartTimeMs = epg.startTime.time
            (currentTimeMs - epgStartTimeMs).toInt()
        } else {
            -1
        }
    }

    /**
     * Clears the offset first. For a live program it then calls E?.e() and seeks through e0 to
     * 5000 ms before the live edge. Otherwise it replays the channel from the fragment.
     */
    private fun seekBack() {
        offset.setOffset(0)
        if (getProgramElapsedMs() != -1) {
            E?.e()
            e0(getProgramElapsedMs() - 5000)
        } else {
            channel?.let {
                channelFragment.playChannel(it)
            }
        }
    }

    /**
     * Returns 0 when U() fails and defers to super without a program. T().a wins when T().a()
     * holds. Otherwise the player position is used, with d added only when the timeline window has
     * a non-zero start and the program start is not 0.
     */
    override fun getCurrentPosition(): Int = when {
        !U() -> 0
        else -> when (val epg = epg) {
            null -> super.getCurrentPosition()
            else -> {
                epg.isCurrent()
                when {
                    T().a() -> T().a
                    else -> S().run {
                        when (this@TvPlayerGlue.epg?.startTime?.time ?: 0L) {
                            0L -> currentPosition
                            else -> when {
                                currentTimeline.isEmpty -> currentPosition
                                else -> Timeline.Window().run {
                                    val window = currentTimeline.getWindow(currentWindowIndex, this)
                                    val offset =
                                        if (window.windowStartTimeMs == 0L) currentPosition
                                        else currentPosition + d
                                    offset
                                }
                            }
                        }
                    }.toInt()
                }
            }
        }
    }

    override fun t(): Boolean = channel != null

    override fun u(): Boolean = isPlaybackRestricted().not()

    /**
     * PREVIOUS switches whenever the presenter has a previous program. NEXT switches only when
     * there is a next program and the current one is absent or not live. Both post NotSwitched
     * with the position when they refuse, and return false.
     */
    override fun a(direction: SwitchDirection): Boolean {
        return when (direction) {
            SwitchDirection.PREVIOUS -> {
                val presenter = channelFragment.presenter
                val currentPosition = channelFragment.playerGlue.getCurrentPosition()
                val previousEpg = presenter.previousEpg
                if (previousEpg == null) {
                    presenter.events.post(EpgSwitchEvents.Event.NotSwitched(currentPosition))
                    return false
                }
                presenter.events.post(EpgSwitchEvents.Event.Switched(previousEpg))
                (presenter.viewState as TvChannelView).selectEpg(previousEpg)
                presenter.previousEpg?.let { presenter.playEpg(it) }
                true
            }
            SwitchDirection.NEXT -> {
                val presenter = channelFragment.presenter
                val currentPosition = channelFragment.playerGlue.getCurrentPosition()
                if (presenter.nextEpg != null) {
                    val currentEpg = presenter.currentEpg
                    if (currentEpg == null || !currentEpg.isCurrent()) {
                        presenter.events.post(EpgSwitchEvents.Event.SwitchedToNext)
                        presenter.nextEpg?.let { presenter.switchEpg(it, NextEpgCallback(presenter, false)) }
                        return true
                    }
                }
                presenter.events.post(EpgSwitchEvents.Event.NotSwitched(currentPosition))
                false
            }
        }
    }

    /**
     * Plays the next program only if the helper allows playback of it on this channel.
     */
    override fun g() {
        val nextEpg = channelFragment.presenter.nextEpg
        if (timeShiftServiceHelper.isPlaybackAllowed(channel, nextEpg)) {
            channelFragment.playNextEpg(false)
        }
    }

    /**
     * Saves the current position before playing the previous program. The ticker is cleared only
     * when that program is already over.
     */
    override fun i() {
        val previousEpg = channelFragment.presenter.previousEpg
        if (timeShiftServiceHelper.isPlaybackAllowed(channel, previousEpg)) {
            if (previousEpg != null && previousEpg.isPast()) disposables.clear()
            val presenter = channelFragment.presenter
            presenter.savePosition(channelFragment.playerGlue.getCurrentPosition())
            presenter.previousEpg?.also { epg -> presenter.playEpg(epg) }
        }
    }

    /**
     * Resumes after a pause. The helper's pending work is cleared first. For a live program with
     * pause-live, the paused time is subtracted from the offset and the stream is re-prepared.
     * Without pause-live, a live program jumps to live through e0(0) and a past one goes through
     * seekBack. Nothing beyond super runs without a channel.
     */
    override fun z(speed: Int) {
        super.z(speed)
        val epg = epg
        val channel = channel
        val successAction = { e0(0) }
        val failureAction = { seekBack() }
        val seekToPauseAction = { pausedEpg: Epg, pausedChannel: Channel ->
            if (pausedEpg.isCurrent()) {
                // With an offset of -60000 and 30000 ms spent paused, the new offset is -90000, so
                // playback resumes where it stopped.
                val pausedMs = ServerTimeState.currentTimeMillis() - offset.updatedAtMs
                offset.setOffset(offset.offsetMs - pausedMs)
            }
            prepareChannelPlayback(pausedChannel, pausedEpg, AfterPauseSeek, null)
        }
        if (channel != null) {
            timeShiftServiceHelper.disposables.clear()
            when {
                epg != null && epg.isCurrent() -> when {
                    channel.isPauseLiveEnable -> seekToPauseAction(epg, channel)
                    else -> successAction()
                }
                else -> when {
                    channel.isPauseLiveEnable -> epg?.let { seekToPauseAction(it, channel) }
                    else -> failureAction()
                }
            }
        }
    }

    /**
     * Serializable so the state saver can put it in a Bundle. updatedAtMs stays -1 until the first
     * setOffset or pause.
     */
    class PlaybackOffset(
        var offsetMs: Long
    ) : Serializable {
        var updatedAtMs: Long = -1

        fun setOffset(offsetMs: Long) {
            updatedAtMs = ServerTimeState.currentTimeMillis()
            this.offsetMs = offsetMs
        }
    }

    /**
     * Stores the channel and program first, because Q() and buildStreamUri read those fields. A
     * null mode keeps the previous bitrateMode.
     */
    private fun startLiveStream(
        channel: Channel,
        epg: Epg,
        doAfterPrepare: TvPlayerGlue.() -> Unit,
        mode: TvBitrate?
    ) {
        this.channel = channel
        this.epg = epg
        mode?.apply {
            bitrateMode = this
        }
        (i?.g as androidx.leanback.widget.ArrayObjectAdapter?)?.clear()
        c0()
        Q().also { uri ->
            K(uri, bitrate = mode)
            S().apply {
                // These values are only logged.
                val startMs = epg.startTime.toSeconds()
                val endMs = epg.endTime.toSeconds()
                d(uri, true, true)
                playWhenReady = true
                // Assigns H a callback that refreshes the actions through a0, runs doAfterPrepare
                // and then recomputes the live gap.
                this@TvPlayerGlue.H = {
                    this@TvPlayerGlue.a0()
                    doAfterPrepare(this@TvPlayerGlue)
                    updateTimeShift()
                }

                timber.log.Timber.d.a(
                    "Live stream params $b, start $startMs, end $endMs, current ${Date(ServerTimeState.currentTimeMillis()).toSeconds()}"
                )
            }
        }
        j0(6)
        y()
        updateActions(channel.isFavorite, epg.hasReminder, epg.isFuture())
    }

    /**
     * Logs and returns when either argument is null.
     */
    fun prepareChannelPlayback(
        channel: Channel?,
        epg: Epg?,
        doAfterPrepare: TvPlayerGlue.() -> Unit,
        mode: TvBitrate?
    ) {
        if (channel == null || epg == null) {
            timber.log.Timber.d.a("Provided metadata is null!")
            return
        }
        j.o = channel.isTstvAllowed.not()
        val currentChannel = this.channel
        val currentEpg = this.epg
        // Same channel and program: only a live program gets its uri rebuilt. Every case then
        // refreshes the actions, restarts tracking and recomputes the gap.
        if (currentChannel == channel && currentEpg == epg && !W()) {
            if (epg.isCurrent()) {
                c0()
                Q().also { uri ->
                    K(uri, bitrate = mode)
                    S().d(uri, false, true)
                    H = { a0() }
                }
            }
            Z()
            updateActions(channel.isFavorite, epg.hasReminder, epg.isFuture())
            mediaScopeTracker.startTracking(channel.id, PlayerPositionProvider())
            updateTimeShift()
        } else if (U()) {
            val windowUrl = S().b.toString()
            val streamUrl = buildStreamUri(epg, channel)
            // For a uri ending in "?offset=-5&profile=androidtv_x", the cut starts at the '&'
            // before "profile", leaving the part that buildStreamUri would produce.
            val queryStarts = windowUrl.indexOf("profile=androidtv_")
            val hasProfile = queryStarts > 0
            // The player's uri carries an extra profile parameter that the built stream uri lacks.
            val cleanUrl =
                if (hasProfile) windowUrl.removeRange(queryStarts - 1, windowUrl.length)
                else windowUrl
            // A matching stream keeps playing, and only the program and the row change. A
            // different stream is torn down and started again.
            if (cleanUrl == streamUrl) {
                this.epg = epg
                updateActions(channel.isFavorite, epg.hasReminder, epg.isFuture())
                updateTimeShift()
            } else {
                b0()
                J()
                mediaScopeTracker.startTracking(channel.id, PlayerPositionProvider())
                startLiveStream(channel, epg, doAfterPrepare, mode)
            }
        } else {
            // Full restart, the same as the mismatch case above.
            b0()
            J()
            mediaScopeTracker.startTracking(channel.id, PlayerPositionProvider())
            startLiveStream(channel, epg, doAfterPrepare, mode)
        }
    }

    /**
     * A live program gets "?offset=" only for a non-zero offset, in whole seconds rounded away
     * from zero, so -1500 ms becomes -2. Other programs get utcstart and utcend in epoch seconds.
     */
    private fun buildStreamUri(epg: Epg, channel: Channel): String {
        val start = epg.startTime.toSeconds()
        val end = epg.endTime.toSeconds()
        var streamUri = channel.streamUri
        if (epg.isCurrent()) {
            if (offset.offsetMs != 0L) {
                val lapsedSeconds = BigDecimal(offset.offsetMs / 1000.0).setScale(
                    0,
                    BigDecimal.ROUND_UP
                )
                streamUri += "?offset=$lapsedSeconds"
            }
        } else {
            streamUri += "?utcstart=$start&utcend=$end"
        }
        return streamUri
    }

    /**
     * Gives MediaScopeTracker the live flag from f() and the position from getCurrentPosition.
     */
    inner class PlayerPositionProvider : PositionProvider {
        override fun isLive(): Boolean = f()

        override fun getPosition(): Long = getCurrentPosition().toLong()
    }
}
