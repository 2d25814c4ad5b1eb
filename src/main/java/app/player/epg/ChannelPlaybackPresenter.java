/*
 * Plays live TV channels on a Leanback playback screen, using programme guide (EPG) data for
 * timing and for what the controls offer. The path into playback is startChannel, setOverlay,
 * onSpeedChanged or SeekToPositionAction, which lead to startPlayback; that method binds the video
 * service when needed and then calls startPlaybackInternal. startPlaybackInternal replaces the
 * current channel and programme, releases the old player and starts a new one. Position comes from
 * epgTracker rather than from the player. Rewind, fast-forward, skip and restart are checked
 * against timeshift availability. The shared fields channel, epg, seekPending, vmapUrl and
 * adEventType decide which ad VMAP is passed and what the title, subtitle and action rows show.
 */
package app.player.epg;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.app.PlaybackSupportFragmentGlueHost;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.TransportControlsRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PlayingStatePlayPauseAction;
import androidx.leanback.widget.FastForwardSpeedAction;
import androidx.leanback.widget.LiveStreamAction;
import androidx.leanback.widget.RestartStreamAction;
import androidx.leanback.widget.RewindSpeedAction;
import androidx.leanback.widget.NextItemAction;
import androidx.leanback.widget.PreviousItemAction;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import app.player.ChangeChannelAndEpgAction;
import app.player.FavChannelAction;
import app.player.ReminderEpgAction;
import app.player.SelectableSettingsAction;
import ads.AliveAdsProvider;
import app.analytic.data.TvWatchingTracker;
import app.analytic.data.WatchingEventListener;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import app.tv.cards.ButtonPresenterSelector;
import kotlin.collections.EmptyList;
import app.pinview.CoreUtilsKt;
import views.ViewInflater;
import app.player.core.PlayerApi;
import app.player.core.PlaybackState;
import app.cache.ErrorLogger;
import errors.WhenBranchException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import handlers.EmptyHandlers;
import logging.Logger2;
import ads.player.PlaybackConfig;
import app.playback.PlayerHost;
import app.playback.ChannelPlayerHost;
import app.playback.SeekHandler;
import content.AdsListener;
import kotlin.ranges.IntRange;
import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.TstvOptionsChannel;
import ru.rt.video.app.tw.R;
import ru.rt.video.player.service.VideoPlayer;
import ru.rt.video.player.service.VideoServiceConnector;
import io.reactivex.Observable;
import app.player.settings.BitrateSettingAction;
import app.player.settings.PlayerSettingAction;
import app.player.settings.PlayerSettingActionsKt;
import app.ui.support.AppSettings;
import app.ui.support.ViewUtilsKt;
import time.ServerTimeState;
import app.toast.ToastHelper;
import app.epg3.PlaybackTracker;
import app.tracking.LifecycleTrackingController;
import app.tracking.TrackingSession;
import tstv.PltvTimerConsumer;
import tstv.TimeshiftStartAction;
import tstv.TimeshiftUnavailableAction;
import app.tstv.TstvAvailabilityChecker;
import tv.ConfigProvider;
import app.util4.ResourceResolver;
import app.util3.SharedUtilsKt;
import app.error3.AspectRatio;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ChannelPlaybackPresenter extends ChannelPlayerPresenter implements ExtendedPlayerView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * The host that receives UI and playback requests such as showing controls, seeking and
     * changing channel. The same object goes to the superclass as its controller and is returned
     * by getViewMediator.
     */
    public final ChannelPlayerHost playbackController;

    /**
     * Source of the playing time, the current programme and its neighbours. getWatchedTime,
     * isNearLive, getDisplayedPosition and runWithCurrentChannel all read from it instead of from
     * the player.
     */
    public final PlaybackTracker epgTracker;

    public final ConfigProvider configProvider;

    public final LifecycleTrackingController trackingController;


    public final ResourceResolver resourceResolver;

    /**
     * Decides whether an ad VMAP reaches the player. startPlaybackInternal drops the vmap when
     * this is false, and getSeekHint always returns vmapUrl while it is true. startChannel and
     * LiveStreamAction set it, and resetAdState clears it.
     */
    public boolean seekPending;

    public final TstvAvailabilityChecker tstvAvailabilityChecker;

    /**
     * logoBitmap is shown for the previous-item action and posterBitmap for the next-item action,
     * in refreshLogo and updateActionLabel.
     */
    public Bitmap logoBitmap;
    public Bitmap posterBitmap;

    /**
     * Rebuilt by refreshBitrateAction after each bitrate choice. applySettingsItem compares
     * incoming items against the current instance.
     */
    public BitrateSettingAction bitrateAction;

    /**
     * Each button is built on its first getValue call from the presenter's context. restartAction
     * holds the ChangeChannelAndEpgAction that populateRow puts first in the row.
     */
    public final Lazy channelInfoAction;
    public final Lazy favoriteAction;
    public final Lazy restartAction;
    /** The settings button of the controls row. */
    public final Lazy settingsAction;

    /**
     * Written by setPosition as !isNearLive() at the time of that seek. Read only by getSeekHint.
     */
    public boolean liveSeekAvailable;

    /**
     * Starts as "" so that startChannel can call length() on it. startChannel then replaces it
     * with the holder's start-roll VMAP, and getSeekHint returns it.
     */
    public String vmapUrl;

    /**
     * Gives the tracking controller a view of this presenter: the session counts as active while
     * playback is near live, and its elapsed time is the tracker's EPG position.
     */
    public final class TrackingSessionAdapter implements TrackingSession {

        @Override
        public boolean isActive() {
            return ChannelPlaybackPresenter.this.isNearLive();
        }

        @Override
        public long getElapsed() {
            return epgTracker.getEpgPosition();
        }
    }

    public ChannelPlaybackPresenter(
            AppSettings settings,
            PlaybackSupportFragment playbackSupportFragment,
            PlaybackSupportFragmentGlueHost playbackFragment,
            TvWatchingTracker tvWatchingTracker,
            ChannelPlayerHost controller,
            PlaybackTracker epgTracker,
            ConfigProvider configProvider,
            LifecycleTrackingController trackingController,
            ResourceResolver resourceResolver,
            TstvAvailabilityChecker tstvAvailabilityChecker
    ) {
        super(settings, playbackSupportFragment, playbackFragment, tvWatchingTracker, controller);
        vmapUrl = "";
        this.playbackController = controller;
        this.epgTracker = epgTracker;
        this.configProvider = configProvider;
        this.trackingController = trackingController;
        this.resourceResolver = resourceResolver;
        this.tstvAvailabilityChecker = tstvAvailabilityChecker;

        this.channelInfoAction = SharedUtilsKt.lazyUnsafe(new Function0() {
            @Override
            public Object invoke() {
                Context context = ChannelPlaybackPresenter.this.context;
                return new ReminderEpgAction(context);
            }
        });
        this.favoriteAction = SharedUtilsKt.lazyUnsafe(new Function0() {
            @Override
            public Object invoke() {
                Context context = ChannelPlaybackPresenter.this.context;
                return new FavChannelAction(context);
            }
        });
        this.restartAction = SharedUtilsKt.lazyUnsafe(new Function0() {
            @Override
            public Object invoke() {
                Context context = ChannelPlaybackPresenter.this.context;
                return new ChangeChannelAndEpgAction(context);
            }
        });

        // Takes a snapshot of selectedBitrate and availableBitrates from the superclass at
        // construction time. refreshBitrateAction rebuilds it later.
        bitrateAction = createBitrateAction();
        this.settingsAction = SharedUtilsKt.lazyUnsafe(new Function0() { @Override public Object invoke() { return new SelectableSettingsAction(ChannelPlaybackPresenter.this.context); } });
    }

    /**
     * Bit 1 of mask means "use the current playback position" and ignores pos. For example, mask 1
     * with pos 0 gives the hint for getDisplayedPosition().
     */
    public static String formatSeekLabel(ChannelPlaybackPresenter presenter, long pos, int mask) {
        // Only bit 1 of mask is tested, so any other bits have no effect here.
        return presenter.getSeekHint((mask & 1) != 0 ? presenter.getDisplayedPosition() : pos);
    }

    public static void startPlaybackStatic(ChannelPlaybackPresenter presenter, Channel channel, Epg epg,
            Function1 doAfterPrepare, String vmap, boolean forcePrepare, int mask) {
        // The mask picks the arguments. Bit 4 passes NoopPlayerViewAction as the after-prepare
        // action, otherwise null. Bit 8 replaces vmap with the seek hint at the displayed
        // position. Bit 0x10 forces forcePrepare to false. For example, mask 12 (4|8) gives the
        // no-op action and the seek hint, with forcePrepare as given. Mask 4 gives the no-op
        // action and the given vmap.
        presenter.startPlayback(channel, epg, (mask & 4) != 0 ? NoopPlayerViewAction.INSTANCE : null,
                (mask & 8) != 0 ? formatSeekLabel(presenter, 0L, 1) : vmap,
                (mask & 0x10) != 0 ? false : forcePrepare);
    }

    @Override
    public void startChannel(Channel channel, Epg epg2, Function1<? super ChannelPlayer, Unit> doAfterPrepare, AliveAdsProvider.AliveAdsHolder adsHolder, boolean forcePrepare) {
        Channel currentChannel = this.channel;
        // Channel ids are compared with null allowed on either side. On a channel change, a seek
        // is pending when the holder has ads. On the same channel, it is pending only when no
        // start-roll VMAP was stored before. This check must run before vmapUrl is overwritten on
        // the next line. For example, going from channel 5 to channel 7 with ads gives true, and
        // restarting channel 5 after vmapUrl was set gives false.
        seekPending = !Objects.equals(currentChannel == null ? null : Integer.valueOf(currentChannel.getId()),
                channel != null ? Integer.valueOf(channel.getId()) : null) ? adsHolder.hasAds() : vmapUrl.length() == 0;
        vmapUrl = adsHolder.startRollVmap;
        startPlayback(channel, epg2, doAfterPrepare, adsHolder.getActiveVmap(), forcePrepare);
        if (epg2 != null && channel != null) {
            // A fresh adapter is handed over on each start, so isActive and getElapsed always read
            // this presenter's current state.
            trackingController.startTracking(channel.getId(), new TrackingSessionAdapter());
        }
    }

    /** Media playlist of the played stream, reported beside the master playlist to HLS analytics. */
    public final String getPlayerId() { return getStreamInfo(); }

    /** DPAD right outside the controls seeks forward as the fast-forward action does, only where timeshift is available for the programme. */
    public final boolean handleDpadRight() { if (!TstvAvailabilityChecker.checkTstvAvailabilityAndNotify$default(tstvAvailabilityChecker, channel, epg, false, false, 12)) { return false; } fragment.showControlsOverlay(true); getSeekController().seek(SeekHandler.SeekDirection.FAST_FORWARD); updateProgress(); return true; }

    /** State of the player as last reported; null before the first report. */
    public PlaybackState.PlayerState lastPlayerState;

    /** True until the player reports READY. */
    public final boolean isPreparing() { return lastPlayerState != PlaybackState.PlayerState.READY; }

    /** Runs action on this presenter at the next READY state, after the action already waiting for it. */
    public final void addOnPreparedAction(final Function1<? super ChannelPlaybackPresenter, Unit> action) { final Function0<Unit> previous = pendingAction; pendingAction = new Function0<Unit>() { @Override public Unit invoke() { if (previous != null) { previous.invoke(); } action.invoke(ChannelPlaybackPresenter.this); return Unit.INSTANCE; } }; }

    /** The controls row presenter, built and styled on first use. */
    private androidx.leanback.widget.PlaybackTransportRowPresenter playbackInfo;

    @Override
    public androidx.leanback.widget.PlaybackTransportRowPresenter getPlaybackInfo() { if (playbackInfo == null) { playbackInfo = createControlsRowPresenter(); } return playbackInfo; }

    @Override
    public TransportControlsRow getProgressState() {
        // The transport controls row itself serves as the progress state.
        return playbackRowsAdapter;
    }

    @Override
    public void pause() {
        // With no bound service the call does nothing at all: no timeshift timer, no super.pause()
        // and no tracking stop.
        if(!isServiceBound()) return;
        TstvAvailabilityChecker checker = tstvAvailabilityChecker;
        Channel currentChannel = this.channel;
        Epg currentEpg = this.epg;
        Function0 onTimerFinished = new Function0() {
            @Override
            public Object invoke() {
                onSpeedChanged(1);
                return Unit.INSTANCE;
            }
        };
        boolean playing = false;
        // Pausing live needs all three conditions: the channel has no timeshift options or allows
        // PLTV, the channel allows timeshift, and there is either no programme or the programme
        // allows it. If any fails, the listener shows the DVR-disabled message instead.
        if (currentChannel != null) {
            TstvOptionsChannel tstvOptionsChannel = currentChannel.getTstvOptionsChannel();
            if ((tstvOptionsChannel == null || tstvOptionsChannel.isPltvAllowed()) && currentChannel.isTstvAllowed()
                    && (currentEpg == null || currentEpg.isTstvAllowed())) {
                TstvOptionsChannel purchaseOptions = currentChannel.getTstvOptionsChannel();
                // Options that exist but are not purchased lead to the purchase offer for the
                // programme, and no timer is set.
                if (purchaseOptions != null && !purchaseOptions.isPltvPurchased()) {
                    TstvAvailabilityChecker.TstvEventListener listener = checker.listener;
                    if (listener != null) {
                        listener.showEpgPurchase(currentEpg);
                    }
                } else {
                    TstvOptionsChannel durationOptions = currentChannel.getTstvOptionsChannel();
                    long maxDuration;
                    // A channel without timeshift options gets a timer of 1 second. Otherwise the
                    // timer uses the channel's PLTV maximum duration in seconds.
                    if (durationOptions == null) {
                        maxDuration = 1L;
                    } else {
                        maxDuration = durationOptions.getPltvMaxDuration();
                    }
                    // Clearing first keeps at most one timer alive. When it fires,
                    // onSpeedChanged(1) runs.
                    checker.tracker.clear();
                    checker.tracker.add(Observable.timer(maxDuration, TimeUnit.SECONDS, checker.schedulers.computation())
                            .subscribe(new PltvTimerConsumer(maxDuration, checker, onTimerFinished), ErrorLogger.LOG_ERROR,
                                    EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER));
                }
            } else {
                TstvAvailabilityChecker.TstvEventListener listener = checker.listener;
                if (listener != null) {
                    listener.showMessage(R.string.ott_dvr_disabled_for_epg);
                }
            }
        }
        VideoPlayer boundService = service;
        if (boundService != null) {
            PlayerApi player = boundService.getPlayer();
            if (player != null) {
                playing = player.isPlaying();
            }
        }
        // Only a player that is actually playing has its watched time pushed back to the host with
        // seekTo(…, true), before the superclass pauses it.
        if(playing) {
            long savedPos = getWatchedTime();
            playbackController.hideControls();
            playbackController.seekTo(savedPos, true);
        }
        super.pause();
        // Tracking stops after every bound pause, even when the timeshift checks refused the
        // pause.
        trackingController.stopTracking(true);
    }

    @Override
    public void onSkipNext() {
        // The checks use the next programme, while the flag sent to the host depends on the
        // current one. skipNextEnabled is computed in getEnabledActionIds. The host receives the
        // tracker's current time, together with whether the current programme disallows timeshift.
        EpgData epgData = epgTracker.findNextEpgData();
        Epg nextEpg = epgData == null ? null : epgData.getEpg();
        if(TstvAvailabilityChecker.checkTstvAvailabilityAndNotify$default(tstvAvailabilityChecker, channel, nextEpg, false, false, 12) && skipNextEnabled) {
            long savedPosition = getWatchedTime();
            playbackController.setPositionWithFlag(savedPosition, epg != null && !epg.isTstvAllowed());
            playbackController.setSubtitlesEnabled(false);
        }
    }

    @Override
    public void onSeekPreview(long progress) {
        // progress is ignored. Only the start–end text is refreshed.
        updateTimeRange();
    }

    @Override
    public boolean handleActionClick(Action action, KeyEvent event) {
        // The controls are hidden before the timeshift check, so they close even when the speed
        // change is refused and false is returned.
        if (action instanceof RewindSpeedAction || action instanceof FastForwardSpeedAction) {
            playbackController.hideControls();
            if(!TstvAvailabilityChecker.checkTstvAvailabilityAndNotify$default(tstvAvailabilityChecker, channel, epg, false, false, 12))
                return false;
            return super.handleActionClick(action, event);
        } else {
            return super.handleActionClick(action, event);
        }
    }

    @Override
    public void setAspectRatio(int i) {
        // Resumes a seek that the seek controller had paused. The controller resumes only while
        // its player reference is still set. The argument becomes the new seek position, with any
        // negative value mapped to -1: -5 gives -1, and 3000 gives 3000. The seek then continues
        // in the direction it had.
        if(getSeekController().isSeekPaused) {
            playbackController.showControls();
            SeekHandler seekController = getSeekController();
            if (seekController.playerRef.get() != null && seekController.isSeekPaused) {
                seekController.isSeekPaused = false;
                seekController.seekPosition = i <= -1 ? -1 : i;
                Logger2.INSTANCE.log("restored seek at position " + seekController.seekPosition
                        + " with direction " + seekController.seekDirection);
                seekController.seek(seekController.seekDirection);
            }
        }
    }

    @Override
    public void seekTo(long timeMsFromMidnight) {
        // Acts as a periodic tick. When the tracker's current programme differs from the shown
        // one, the presenter switches to it and rebuilds the time range, the progress row and the
        // actions, then reports the watched time. A paused tracker never switches the programme.
        Epg newEpg = epgTracker.getCurrentEpg();
        if(epgTracker.isPaused()) {
            newEpg = null;
        }
        Logger2.INSTANCE.log("timer tick at " + ServerTimeState.now() + " (" + new Date(ServerTimeState.now()) + ")");
        if(newEpg != null && !Objects.equals(newEpg, epg)) {
            epg = newEpg;
            updateTimeRange();
            refreshProgressRow();
            TransportControlsRow row = playbackRowsAdapter;
            if(row != null) {
                // The row's action adapter is emptied before notifyPrimaryActionsChanged, so no
                // actions of the previous programme remain.
                ObjectAdapter primaryAdapter = row.f;
                if (primaryAdapter != null) {
                    ViewUtilsKt.removeAllItems(primaryAdapter);
                }
            }
            notifyPrimaryActionsChanged();
            playbackController.showProgramInfo(newEpg);
            playbackController.setPositionWithFlag(getWatchedTime(), false);
        }
    }

    @Override
    public void applySettingsItem(PlayerSettingAction item) {
        // Items are matched by equality with the current bitrateAction instance. After
        // refreshBitrateAction, an item taken from an older settings list no longer matches and
        // goes to the superclass.
        if(Objects.equals(item, bitrateAction)) {
            selectBitrateById(bitrateAction.getCheckedValue());
        } else {
            super.applySettingsItem(item);
        }
    }

    @Override
    public void onEnterActive() {
        updateTimeRange();
        playbackController.showControls();
    }

    public final boolean isPlaybackBlocked() {
        // False when there is no channel. A channel that is blocked, or that does not allow
        // timeshift, blocks playback.
        return (channel != null && channel.isBlocked()) || (channel != null && !channel.isTstvAllowed());
    }

    @Override
    public void onResume() {
        // Runs only when a channel and the tracker's current programme both exist. Pause-live
        // channels on a non-live programme return to the tracker's time. All other cases reset the
        // controls with the seek hint at the displayed position. PlayerStopAction then runs once
        // the player is ready.
        runWithCurrentChannel(new Function1() {
            @Override
            public Object invoke(Object o) {
                Pair pair = (Pair) o;
                Channel channel = (Channel) pair.component1();
                Epg epg = (Epg) pair.component2();
                if (channel.isPauseLiveEnable() && !ViewInflater.isLive(epg)) {
                    seekToPosition(epgTracker.getCurrentTime());
                } else {
                    ExtendedPlayerView.ExtendedPlayerViewDefaults.setControlsWithDefaults(ChannelPlaybackPresenter.this,
                            false, formatSeekLabel(ChannelPlaybackPresenter.this, 0L, 1), 1, null);
                }
                doIfPlayerReady(PlayerStopAction.INSTANCE);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean isFastForwardEnabled() {
        return !isPlaybackBlocked();
    }


    public void resetAdState() {
        // Clears the pending seek, then hideProgress marks the content as resumed so the titles
        // and action rows switch back from ad mode.
        seekPending = false;
        hideProgress();
    }

    @Override
    public int getDisplayedDuration() {
        // Content uses the media duration. Otherwise the programme length in milliseconds is used,
        // cast to int: a programme from 20:00 to 21:30 gives 5 400 000. Without a programme the
        // superclass value is used.
        return isPlayingContent()
                ? (int) getMediaDuration()
                : epg == null
                ? super.getDisplayedDuration()
                : (int) (epg.getEndTime().getTime() - epg.getStartTime().getTime());
    }

    @Override
    public long getWatchedTime() {
        // The watched time is the tracker's current time, not the player's position.
        return epgTracker.getCurrentTime();
    }

    @Override
    public void setPosition(int offsetMilliseconds) {
        // The offset is relative to the programme start. liveSeekAvailable is captured before the
        // seek, so getSeekHint sees the state from before the jump. For example, a start time T
        // and offset 60 000 seek to T + 60 000. Without a start time the offset counts from 0.
        liveSeekAvailable = !isNearLive();
        long currentTime = epg != null && epg.getStartTime() != null ? epg.getStartTime().getTime() : 0;
        seekToPosition(currentTime + offsetMilliseconds);
        updateProgress();
    }

    @Override
    public void setVolume(int nextItemTimer) {
        Channel currentChannel = this.channel;
        // The state changes only when the id matches the shown channel: setVolume clears the
        // favourite flag and setBrightness sets it. Both then refresh the favourite button.
        if (currentChannel != null && currentChannel.getId() == nextItemTimer) {
            currentChannel.setFavorite(false);
            updateFavoriteState(false);
        }
    }

    @Override
    public void setBrightness(int channelId) {
        Channel currentChannel = this.channel;
        if (currentChannel != null && currentChannel.getId() == channelId) {
            currentChannel.setFavorite(true);
            updateFavoriteState(true);
        }
    }

    @Override
    public void onDurationChanged(long pos) {
        // pos is not used. The clock uses getDisplayedPosition instead.
        if (isPlayingContent()) {
            setCurrentTime(SharedUtilsKt.formatHoursMinutesSeconds(getDisplayedPosition()));
        } else {
            Epg epg2 = this.epg;
            // getRawOffset leaves out daylight-saving shifts. For example, a 23:30 local start
            // plus 45 minutes gives 24:15, which floorMod turns into 00:15.
            long timeMsFromMidnight = epg2 != null ? ViewInflater.toMillis(epg2.getStartTime()) + ServerTimeState.timeZone.getRawOffset() : 0;
            // The hours of formatHoursMinutesSeconds run on past 24: the clock takes the time within its day.
            setCurrentTime(SharedUtilsKt.formatHoursMinutesSeconds(Math.floorMod(timeMsFromMidnight + getDisplayedPosition(), 24L * 3600_000L)));
        }
    }

    @Override
    public void onBitrateSelected(PlaybackConfig playbackConfig) {
        // The chosen video height is stored in the navigator's settings and read back by
        // getNoSelectionIndex. The bitrate action is then rebuilt so that it shows the new choice.
        navigator.tvPlayerVideoHeight.set(playbackConfig.getVideoHeight());
        refreshBitrateAction();
    }

    @Override
    public int getNoSelectionIndex() {
        return navigator.tvPlayerVideoHeight.get();
    }

    @Override
    public List<PlayerSettingAction> getSettingsItems() {
        // The settings list shows the aspect ratio first and then bitrate, a fresh list on each
        // call.
        List<PlayerSettingAction> items = new ArrayList<>();
        items.add(getAspectRatioAction());
        items.add(bitrateAction);
        return items;
    }


    public int getColorResId() {
        return R.color.washington;
    }

    @Override
    public void setOverlay(boolean refresh, String vmap) {
        // The stream restarts from its programme only when playback is away from live or a refresh
        // is asked for. The watching listener is told about the rewind, the tracker position is
        // set back to 0, and playback is forced to prepare again.
        if(!isNearLive() || refresh) {
            runWithCurrentChannel(new Function1() {
                @Override
                public Object invoke(Object o) {
                    Pair pair = (Pair) o;
                    Channel channel = (Channel) pair.component1();
                    Epg epg = (Epg) pair.component2();
                    WatchingEventListener watchingListener = ChannelPlaybackPresenter.this.playerControls;
                    if (watchingListener != null) {
                        watchingListener.rewind();
                    }
                    epgTracker.updatePosition(0L, false);
                    ConditionalHideAction action = new ConditionalHideAction(ChannelPlaybackPresenter.this);
                    startPlayback(channel, epg, action, vmap, true);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public final void startPlayback(final Channel channel, final Epg epg, final Function1<? super ExtendedPlayerView, Unit> doAfterPrepare, final String vmap, final boolean forcePrepare) {
        // Both channel and programme are required. Without either, only a log line is written and
        // the request is dropped.
        if (channel == null || epg == null) {
            Logger2.INSTANCE.log("Provided metadata is null!");
            return;
        }
        VideoPlayer videoPlayer = this.service;
        if (videoPlayer != null) {
            startPlaybackInternal(videoPlayer, channel, epg, doAfterPrepare, vmap, forcePrepare);
            return;
        }
        FragmentActivity requireActivity = this.fragment.requireActivity();

        // The first start binds the video service. Once the service is connected it is stored, the
        // navigator becomes its listener and the user agent is set before playback starts.
        VideoServiceConnector.connect(requireActivity, new Function1() {
            @Override
            public Object invoke(Object o) {
                VideoPlayer videoPlayer = (VideoPlayer) o;
                service = videoPlayer;
                videoPlayer.setListener(navigator);
                videoPlayer.setUrl(configProvider.getUserAgent());
                ChannelPlaybackPresenter.this.startPlaybackInternal(videoPlayer, channel, epg, doAfterPrepare, vmap, forcePrepare);
                return Unit.INSTANCE;
            }
        });
    }

    public final void startPlaybackInternal(
            VideoPlayer videoPlayer,
            Channel channel,
            Epg epg,
            Function1<? super ExtendedPlayerView, Unit> doAfterPrepare, String vmap,
            boolean forcePrepare
    ) {
        AdsListener adsListener;
        PlayerApi player = null;

        Channel currentChannel = this.channel;
        Epg currentEpg = this.epg;
        VideoPlayer tempService = service;
        if (tempService != null) {
            player = tempService.getPlayer();
        }
        if (player != null) {
            adsListener = player.getAdsListener();
        } else {
            adsListener = null;
        }
        // When the player already has an ads listener and the request matches the running stream,
        // or has the same channel and programme, the running stream is only reset, not prepared
        // again. forcePrepare always bypasses this.
        if (adsListener != null
                && (
                    Objects.equals(createMediaSource(channel, epgTracker.getPlaybackPosition(), ""), adsListener)
                            || (currentChannel != null && currentEpg != null && epg != null
                                    && currentChannel.equals(channel) && currentEpg.equals(epg))
                            ) && !forcePrepare) {
            // Keep the running stream instead of preparing it again
            resetPlayback();
            return;
        }

        // Without a pending seek, the ad VMAP is dropped and the player gets "".
        if(!seekPending) {
            vmap = null;
        }
        String vmapUri = vmap == null ? "" : vmap;
        this.channel = channel;
        this.epg = epg;
        // The old player is released before the new channel and programme start. availableBitrates
        // then takes the superclass's bitrates.
        releasePlayer();
        availableBitrates = bitrates;
        TransportControlsRow row = this.playbackRowsAdapter;
        ArrayObjectAdapter adapter = (ArrayObjectAdapter) (row != null ? row.g : null);
        // The action adapter is cleared here; updateControls fills it again below.
        if(adapter != null) adapter.clear();
        // Replaces any action chained through addOnPreparedAction, so those actions do not run for
        // this start.
        pendingAction = new PreparedCallback(this, doAfterPrepare);

        startPlayback(videoPlayer, epgTracker.getPlaybackPosition(), vmapUri);

        // After the new start, the tracker position is reset to -1 with the flag set to true.
        epgTracker.updatePosition(-1, true);
        updateControls(channel.isFavorite(), epg.getHasReminder(), ViewInflater.isFuture(epg));
        updateControls(channel.isFavorite(), epg.getHasReminder(), ViewInflater.isFuture(epg));
    }

    @Override
    public int getDisplayedPosition() {
        // Gives 0 while unbound. Content uses the superclass position. Otherwise it uses the seek
        // controller's position while that is in range, else the tracker's EPG position cast to
        // int.
        return !isServiceBound() ? 0
                : isPlayingContent()
                ? super.getDisplayedPosition()
                : getSeekController().isPositionInRange() ? getSeekController().seekPosition : (int) epgTracker.getEpgPosition();
    }

    @Override
    public void onActionSelected(Action action) {
        super.onActionSelected(action);
        // A play/pause action with index 1 on blocked playback stops here. The toast appears only
        // for a non-live programme on a channel that lacks timeshift but is not blocked.
        if (action instanceof PlayingStatePlayPauseAction && ((PlayingStatePlayPauseAction) action).getIndex() == 1 && isPlaybackBlocked()) {
            Channel channel2 = this.channel;
            if (channel2 != null && !channel2.isTstvAllowed()) {
                Epg epg = this.epg;
                if (epg != null && !ViewInflater.isLive(epg) && !channel2.isBlocked()) {
                    ToastHelper.ToastFactory toastFactory = ToastHelper.factory;
                    Context context = this.context;
                    String string = this.context.getString(R.string.ott_dvr_disabled_for_channel);
                    toastFactory.makeToast(context, string).show();
                }
            }
            return;
        }
        if (action instanceof RestartStreamAction) {
            // Restart clears the seek position and hides the controls. With a programme present,
            // it runs the timeshift start, which seeks to the programme start, only on channels
            // that allow timeshift. Other channels get the unavailable action.
            getSeekController().seekPosition = -1;
            this.controller.K(0L);
            ChannelPlayerHost channelPlayerHost = this.playbackController;
            channelPlayerHost.hideControls();
            Epg epg2 = this.epg;
            if (epg2 != null) {
                TstvAvailabilityChecker checker = this.tstvAvailabilityChecker;
                Channel channel2 = this.channel;
                SeekToEpgStartAction seekToEpgStart = new SeekToEpgStartAction(this, epg2);
                TimeshiftStartAction startAction = new TimeshiftStartAction(channel2, seekToEpgStart, checker, epg2);
                TimeshiftUnavailableAction unavailableAction = new TimeshiftUnavailableAction(checker);
                if (channel2 != null && channel2.isTstvAllowed()) {
                    startAction.invoke();
                } else {
                    unavailableAction.invoke();
                }
            }
        } else if (action instanceof LiveStreamAction) {
            long savedPosition = getWatchedTime();
            playbackController.setPositionWithFlag(savedPosition, true);
            // Going live marks a seek as pending, so the next start passes the ad VMAP. The
            // channel is then set on the host again.
            seekPending = true;
            Channel channel3 = this.channel;
            if (channel3 != null) {
                this.playbackController.setChannel(channel3);
            }
        } else if (action instanceof ChangeChannelAndEpgAction) {
            this.fragment.showControlsOverlay(true);
            this.playbackController.showChannelInfo(this.channel, this.epg);
        } else if (Objects.equals(action, getFavoriteAction())) {
            Channel channel3 = this.channel;
            if (channel3 != null) {
                // The host receives the channel id and the favourite value it should take, which
                // is the opposite of the current one.
                this.playbackController.setBitrate(channel3.getId(), !channel3.isFavorite());
            }
        }
    }

    @Override
    public void showLoader() {
        fragment.showControlsOverlay(true);
        playbackController.showChannelInfo(channel, epg);
    }

    @Override
    public boolean isMuted() {
        // Muted only while a programme is shown that does not allow timeshift.
        return epg != null && !epg.isTstvAllowed();
    }

    public final void updateFavoriteState(boolean isFavorite) {
        getFavoriteAction().setChecked(isFavorite);
        notifyPrimaryActionsChanged();
        // Only the label of the selected favorite action is redrawn here
        if(Objects.equals(getSelectedAction(), getFavoriteAction())) {
            TransportControlsRow row = this.playbackRowsAdapter;

            Number colorResId = null;
            ObjectAdapter secondaryAdapter;
            Presenter presenter;
            // The tint comes from the first presenter of the action adapter. Without a
            // ButtonPresenter there, nothing is redrawn.
            if (row != null && (secondaryAdapter = row.g) != null) {
                presenter = secondaryAdapter.getPresenter(null);
            } else {
                presenter = null;
            }
            if (presenter instanceof ButtonPresenterSelector.ButtonPresenter) {
                colorResId = ((ButtonPresenterSelector.ButtonPresenter) presenter).tintColor;
            }

            if(colorResId != null) {
                int tintColor = colorResId.intValue();
                String label = getFavoriteAction().getLabel1().toString();
                controller.I(label, tintColor);
            }
        }
    }

    @Override
    public void onSpeedChanged(int i) {
        // The value of i only reaches the superclass. The pause timer from pause() calls this with
        // 1.
        super.onSpeedChanged(i);

        TstvAvailabilityChecker checker = this.tstvAvailabilityChecker;
        Epg epgData = this.epg;
        Channel channel = this.channel;
        Function0 seekToStartCallback = new Function0() {
            @Override
            public Object invoke() {
                ChannelPlaybackPresenter channelPlaybackPresenter = ChannelPlaybackPresenter.this;
                channelPlaybackPresenter.seekToPosition(channelPlaybackPresenter.epgTracker.getPlaybackPosition());
                return Unit.INSTANCE;
            }
        };
        Function0 resetControlsCallback = new Function0() {
            @Override
            public Object invoke() {
                ChannelPlaybackPresenter channelPlaybackPresenter = ChannelPlaybackPresenter.this;
                ExtendedPlayerView.ExtendedPlayerViewDefaults.setControlsWithDefaults(channelPlaybackPresenter, false,
                        ChannelPlaybackPresenter.formatSeekLabel(channelPlaybackPresenter, 0L, 1), 1, null);
                return Unit.INSTANCE;
            }
        };
        Function2 channelEpgCallback = new Function2() {
            @Override
            public Object invoke(Object first, Object second) {
                Epg programEpg = (Epg) first;
                Channel programChannel = (Channel) second;
                ChannelPlaybackPresenter.startPlaybackStatic(ChannelPlaybackPresenter.this, programChannel, programEpg, null, null, true, 12);
                return Unit.INSTANCE;
            }
        };
        // Any PLTV timer still pending is cleared first. On a live programme, pause-live channels
        // restart the stream through startPlaybackStatic with mask 12, and other channels seek to
        // the tracker's playback position. On a non-live programme, pause-live channels restart
        // and other channels only reset their controls.
        if (channel != null) {
            checker.tracker.clear();
            if (epgData != null && ViewInflater.isLive(epgData)) {
                if (channel.isPauseLiveEnable()) {
                    channelEpgCallback.invoke(epgData, channel);
                } else {
                    seekToStartCallback.invoke();
                }
            } else if (channel.isPauseLiveEnable()) {
                if (epgData != null) {
                    channelEpgCallback.invoke(epgData, channel);
                }
            } else {
                resetControlsCallback.invoke();
            }
        }
        // Tracking restarts after every speed change, as long as a programme and a channel exist.
        if (this.epg != null) {
            Channel channel2 = this.channel;
            if (channel2 != null) {
                this.trackingController.startTracking(channel2.getId(), new TrackingSessionAdapter());
            }
        }
    }

    @Override
    public void populateRow(ArrayObjectAdapter optionsRow) {
        // The row holds the channel-info button, the favourite button and the settings button, in
        // that order. The reminder action is added or removed separately by updateControls.
        List list = CoreUtilsKt.listOf(new Action[]{(ChangeChannelAndEpgAction) this.restartAction.getValue(), getFavoriteAction(), (SelectableSettingsAction) this.settingsAction.getValue()});

        // During an ad (any state other than CONTENT_RESUME_REQUESTED) the row is left empty.
        List actions = adEventType != AdEvent.AdEventType.CONTENT_RESUME_REQUESTED ? EmptyList.INSTANCE : list;
        optionsRow.clear();
        optionsRow.addAll(0, actions);
    }

    @Override
    public CharSequence getTitle() {
        // The title is empty during ads and "n/a" without a channel. Otherwise it joins the
        // channel title and the age level with " • ", skipping any part that is null or empty.
        // "News" and "16+" give "News • 16+", and only "16+" gives "16+".
        if (adEventType != AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            return "";
        }
        if (!hasChannel()) {
            return "n/a";
        }
        String channelTitle = playbackController.getChannelTitle();
        Epg epg2 = this.epg;
        String ageLevelName = null;
        if (epg2 != null) {
            AgeLevel ageLevel = epg2.getAgeLevel();
            ageLevelName = ageLevel != null ? ageLevel.getName() : null;
        }
        boolean isNullOrEmpty = channelTitle == null || channelTitle.length() == 0;
        boolean isNullOrEmpty2 = ageLevelName == null || ageLevelName.length() == 0;
        StringBuilder sb = new StringBuilder();
        if (!isNullOrEmpty) {
            sb.append(channelTitle);
        }
        if (!isNullOrEmpty2) {
            if (!isNullOrEmpty) {
                sb.append(" • ");
            }
            sb.append(ageLevelName);
        }
        return sb.toString();
    }

    @Override
    public CharSequence getSubtitle() {
        if (adEventType != AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            // The subtitle is the ad title during ads, "n/a" without a channel, and otherwise the
            // programme name or "".
            return resourceResolver.getString(R.string.ad_title);
        } else if (!hasChannel()) {
            return "n/a";
        }
        Epg epg2 = this.epg;
        String name = epg2 == null ? null : epg2.getName();
        return name != null ? name : "";
    }

    @Override
    public void setThumbnail(Bitmap bitmap) {
        // Stores the previous-item image and redraws the preview when that action is selected.
        logoBitmap = bitmap;
        refreshLogo();
    }


    public void setThumbnailPoster(Bitmap bitmap) {
        posterBitmap = bitmap;
        refreshLogo();
    }

    /** The next programme's image, as the screen's logo loader hands it over (setThumbnailPoster). */
    @Override
    public void setPoster(Bitmap bitmap) {
        setThumbnailPoster(bitmap);
    }

    /** Hides the controls overlay, with its animation. */
    @Override
    public void hideControls() {
        fragment.hideControlsOverlay(true);
    }

    /**
     * The preview changes only when the matching action is selected and its skip is enabled.
     * Passing -1 as the resource id is the same value used by every refresh from here.
     */
    public final void refreshLogo() {
        Action action = getSelectedAction();
        if(action instanceof NextItemAction) {
            if(skipNextEnabled)
                setNextItemInfo(((NextItemAction) action).getLabel1().toString(), posterBitmap, -1);
        }
        else if (action instanceof PreviousItemAction && skipPreviousEnabled) {
            setNextItemInfo(((PreviousItemAction) action).getLabel1().toString(), logoBitmap, -1);
        }
    }

    @Override
    public List<Integer> getEnabledActionIds() {
        // Ids are added under conditions and in a fixed order: 104, 102, the parent's ids, 103,
        // 101. The 102, 103 and 101 entries depend on isPlaybackAvailable. The same pass also
        // recomputes the skip, fast-forward and seek flags from the neighbour programmes.
        List<Integer> parentIds = super.getEnabledActionIds();
        List<Integer> ids = new ArrayList<>();
        Epg currentEpg = this.epg;
        // Because && binds tighter than ||, 104 is added when the programme is not live, or when
        // playback is away from live with a positive position.
        if ((currentEpg != null && !ViewInflater.isLive(currentEpg)) || !isNearLive() && getDisplayedPosition() > 0) {
            ids.add(Integer.valueOf(104));
        }
        if (tstvAvailabilityChecker.isPlaybackAvailable(channel, this.epg)) {
            ids.add(Integer.valueOf(102));
        }
        ids.addAll(parentIds);
        if (tstvAvailabilityChecker.isPlaybackAvailable(channel, this.epg)) {
            ids.add(Integer.valueOf(103));
            ids.add(Integer.valueOf(101));
        }
        EpgData nextData = epgTracker.findNextEpgData();
        Epg nextEpg = nextData == null ? null : nextData.getEpg();
        // Skipping is enabled only when the neighbour programme exists, is not fake and has not
        // yet to start.
        skipNextEnabled = nextEpg != null && !nextEpg.isFake() && !ViewInflater.isFuture(nextEpg);
        EpgData previousData = epgTracker.findPreviousEpgData();
        Epg previousEpg = previousData == null ? null : previousData.getEpg();
        skipPreviousEnabled = previousEpg != null && !previousEpg.isFake() && !ViewInflater.isFuture(previousEpg);
        fastForwardEnabledFlag = !isPlaybackBlocked();
        seekEnabled = !isPlaybackBlocked();
        return ids;
    }

    @Override
    public void onPlayerStateChanged(PlaybackState progressBarContent) {
        // The state is stored before the superclass runs, so isPreparing already reflects it
        // during that call.
        lastPlayerState = progressBarContent.state; super.onPlayerStateChanged(progressBarContent);
        boolean playWhenReady = progressBarContent.playWhenReady;
        PlaybackState.PlayerState playerState = progressBarContent.state;
        // The tracker counts as paused unless the player both should play and is READY.
        epgTracker.updatePosition(-1L, !playWhenReady || playerState != PlaybackState.PlayerState.READY);
    }

    @Override
    public void hideProgress() {
        // Marks the content as resumed. getTitle, getSubtitle, getSecondaryText and populateRow
        // all depend on this value.
        adEventType = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED;
        updateUiAfterAdEnded();
    }

    @Override
    public void onSeekCompleted(long offset) {
        // On a live programme the offset is added to the displayed position. Otherwise it is used
        // as given.
        long relativeOffset = epg != null && ViewInflater.isLive(epg)
                ? offset + getDisplayedPosition(): offset;
        setBufferedPosition(relativeOffset);
    }

    @Override
    public boolean isRewindEnabled() {
        // Rewind is off only at displayed position 0.
        return getDisplayedPosition() != 0;
    }

    @Override
    public void onAspectRatioChanged(AspectRatio mode) {
        navigator.tvPlayerAspectRatio.setEnum(mode);
    }

    @Override
    public IntRange getSeekRange() {
        // On a live programme the range runs from 0 to the time elapsed since its start. A
        // programme that started 30 minutes ago gives 0..1 800 000. Otherwise the superclass range
        // is used.
        int duration = getElapsedMillis();
        return duration != -1 ? new IntRange(0, duration) : super.getSeekRange();
    }

    public void seekToPosition(long timeMsFromMidnight) {
        runWithCurrentChannel(new SeekToPositionAction(timeMsFromMidnight, this));
    }

    public final <R> void runWithCurrentChannel(Function1<? super Pair<Channel, Epg>, ? extends R> callback) {
        // This uses the tracker's current programme, which can differ from this.epg. The callback
        // is skipped when either the programme or the channel is missing.
        Epg epg = this.epgTracker.getCurrentEpg();
        if (epg != null) {
            Channel channel = this.channel;
            if (channel != null) {
                callback.invoke(new Pair<>(channel, epg));
            }
        }
    }

    public final void updateControls(boolean isFavorite, boolean hasReminder, boolean hasTimeShift) {
        // Fills the row again and sets the favourite and reminder states. The third flag decides
        // whether the reminder action belongs in the row, and the index checks keep it from being
        // added twice. Nothing happens before the row's adapter exists.
        TransportControlsRow controlsRow = this.playbackRowsAdapter;
        ArrayObjectAdapter controlsRow2 = (ArrayObjectAdapter) (controlsRow == null ? null : controlsRow.g);
        if (controlsRow2 != null) {
            populateRow(controlsRow2);
            updateFavoriteState(isFavorite);
            getChannelInfoAction().setChecked(hasReminder);
            if (!hasTimeShift && controlsRow2.indexOf(getChannelInfoAction()) > -1) {
                controlsRow2.remove(getChannelInfoAction());
            } else if (hasTimeShift && controlsRow2.indexOf(getChannelInfoAction()) == -1) {
                controlsRow2.add(getChannelInfoAction());
            }
            notifyPrimaryActionsChanged();
        }
    }

    public final String getSeekHint(long pos) {
        String seekHint = vmapUrl;
        // The hint is kept when a seek is pending, or when a live seek was possible and the
        // position is at most 65 s behind elapsed − 5 s. For example, elapsed 600 000 and pos 540
        // 000 give 55 000, so the hint is kept. pos 500 000 gives 95 000, so it is dropped. When
        // the programme is not live, elapsed is -1, which makes the value negative.
        long currentElapsed = getElapsedMillis() - 5000 - pos;
        if(!seekPending && (!liveSeekAvailable || currentElapsed > 65000L) ) {
            seekHint = null;
        }
        return seekHint == null ? "" : seekHint;
    }


    public boolean isNearLive() {
        Channel channel = this.channel;
        // A channel without timeshift always counts as live. Other channels count as live when the
        // tracker is within 5 s of server time, for example 3 s behind.
        if (channel != null && !channel.isTstvAllowed()) {
            return true;
        }
        return Math.abs(ServerTimeState.now() - epgTracker.getCurrentTime()) <= 5000L;
    }

    public final int getElapsedMillis() {
        Epg epg2 = this.epg;
        // Gives -1 when there is no programme or it is not live. Otherwise it gives the
        // milliseconds since the programme start, cast to int.
        return epg2 != null && ViewInflater.isLive(epg2) ?
                (int) (ServerTimeState.now() - epg2.getStartTime().getTime()) : -1;
    }

    @Override
    public void updateProgress() {
        super.updateProgress();
        if (isServiceBound()) {
            // Content shows no badge. For a programme, the badge shows how far playback lags
            // behind now: start 20:00, position 10 minutes and now 20:15 give 5 minutes. The badge
            // is flagged visible only when playback is away from live.
            if (isPlayingContent()) {
                setBadgeText("", false);
                return;
            }
            long now = ServerTimeState.now();
            Epg epg2 = this.epg;
            long startTime = 0L;
            if (epg2 != null) {
                Date start = epg2.getStartTime();
                if (start != null) {
                    startTime = start.getTime();
                }
            }
            long timeToLive = now - (startTime + getDisplayedPosition());
            Context context = this.context;
            String string = context.getResources().getString(R.string.time_to_live, SharedUtilsKt.formatHoursMinutesSeconds(timeToLive));
            setBadgeText(string, !isNearLive());
        }
    }

    @Override
    public void updateActionLabel(boolean isFocused, Action action, int transparentResId) {
        if (action instanceof PreviousItemAction) {
            // Focus shows the neighbour's image only when that skip is enabled. Otherwise null is
            // passed and the preview shows no image.
            Bitmap removeCount = isFocused && skipPreviousEnabled ? this.logoBitmap : null;
            setNextItemInfo(((PreviousItemAction) action).getLabel1().toString(), removeCount, transparentResId);
        } else if (action instanceof NextItemAction) {
            Bitmap removeCount2 = isFocused && skipNextEnabled ? this.posterBitmap : null;
            setNextItemInfo(((NextItemAction) action).getLabel1().toString(), removeCount2, transparentResId);
        } else if (Objects.equals(action, getFavoriteAction())) {
            super.updateActionLabel(isFocused, action, transparentResId);
            notifyPrimaryActionsChanged();
        } else {
            super.updateActionLabel(isFocused, action, transparentResId);
        }
    }

    public final void updateTimeRange() {
        String range;
        if (isPlayingContent()) {
            range = SharedUtilsKt.formatHoursMinutesSeconds(getMediaDuration());
        } else {
            Epg epg2 = this.epg;
            String end = null;
            String start;
            if (epg2 == null) {
                start = null;
            } else {
                long startMillis = ViewInflater.toMillis(epg2.getStartTime());
                // Both ends are shifted into local time with the raw offset before formatting, as
                // onDurationChanged does.
                start = SharedUtilsKt.formatClockTime(startMillis + ServerTimeState.timeZone.getRawOffset());
            }
            Epg epg3 = this.epg;
            if (epg3 != null) {
                long endMillis = ViewInflater.toMillis(epg3.getEndTime());
                end = SharedUtilsKt.formatClockTime(endMillis + ServerTimeState.timeZone.getRawOffset());
            }
            range = start + " - " + end;
        }
        setDescription(range);
    }

    @Override
    public AspectRatio getDefaultAspectRatio() {
        // Falls back to 16:9 when no aspect ratio is stored.
        return navigator.tvPlayerAspectRatio.getEnum(AspectRatio.class, AspectRatio.ASPECT_RATIO_16_9);
    }

    @Override
    public PlayerHost getViewMediator() {
        return playbackController;
    }

    @Override
    public void onDestroy() {
        VideoPlayer videoPlayer = service;
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public void onSkipPrevious() {
        EpgData epgData2 = epgTracker.findPreviousEpgData();
        Epg previousEpg = epgData2 == null ? null : epgData2.getEpg();
        if(TstvAvailabilityChecker.checkTstvAvailabilityAndNotify$default(tstvAvailabilityChecker, channel, previousEpg, false, false, 12) && skipPreviousEnabled){
            long savedPosition = getWatchedTime();
            playbackController.setPositionWithFlag(savedPosition, epg != null && !epg.isTstvAllowed());
            // After the host is given the position, showError is called on it.
            playbackController.showError();
        }
    }

    @Override
    public void refreshControls() {
        super.refreshControls();
        // After the superclass refresh, the row is rebuilt from the tracker's current programme,
        // using its reminder and whether it has yet to start.
        runWithCurrentChannel(new Function1() {
            @Override
            public Object invoke(Object o) {
                Pair pair = (Pair) o;
                Channel channel = (Channel) pair.component1();
                Epg epg = (Epg) pair.component2();
                updateControls(channel.isFavorite(), epg.getHasReminder(), ViewInflater.isFuture(epg));
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean isSeekAllowed(SeekHandler.SeekDirection direction) {
        // Rewind follows the host's live state and fast-forward follows its playing state. Any
        // other direction throws.
        switch (direction) {
            case REWIND:
                return this.playbackController.isLive();
            case FAST_FORWARD:
                return this.playbackController.isPlaying();
            default:
                throw new WhenBranchException(2);
        }
    }


    public void resetTime() {

        setCurrentTime(SharedUtilsKt.emptyTimeString());
    }


    public void clearEpg() {
        epg = null;
    }

    public final ReminderEpgAction getChannelInfoAction() {
        // Casting from the lazy value makes the type of each button explicit. The same instance is
        // returned on every call.
        return (ReminderEpgAction) channelInfoAction.getValue();
    }

    public final FavChannelAction getFavoriteAction() {
        return (FavChannelAction) favoriteAction.getValue();
    }

    public final BitrateSettingAction createBitrateAction() {
        Context context = this.context;
        // The action reflects the bitrate fields as they are at this moment, so it needs
        // rebuilding after they change.
        return PlayerSettingActionsKt.bitrateAction(context, R.string.player_change_bitrate, selectedBitrate, availableBitrates);
    }


    public void refreshBitrateAction() {
        bitrateAction = createBitrateAction();
    }

    @Override
    public CharSequence getSecondaryText() {
        Channel currentChannel = this.channel;
        String message = "";
        // Text appears only during content with a channel. A programme without timeshift takes
        // precedence. Otherwise a channel without timeshift shows the DVR message, unless the
        // channel is blocked.
        if (currentChannel != null && adEventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            Epg currentEpg = this.epg;
            if (currentEpg != null && !currentEpg.isTstvAllowed()) {
                message = context.getResources().getString(R.string.no_tstv_epg_message);
            } else {
                Channel tstvChannel = this.channel;
                if (tstvChannel != null && !tstvChannel.isTstvAllowed()) {
                    Channel blockedChannel = this.channel;
                    if (blockedChannel != null && !blockedChannel.isBlocked()) {
                        message = context.getString(R.string.ott_dvr_disabled_for_channel);
                    }
                }
            }
            return message;
        }
        return "";
    }

    @Override
    public boolean isCurrentProgram(Epg epg, Channel channel) {
        // Gives true only when no programme is shown, the given programme is live, and the given
        // channel's id differs from the current one (a null channel counts as a null id).
        if (this.epg == null && epg != null && ViewInflater.isLive(epg)) {
            Channel currentChannel = this.channel;
            if (!Objects.equals(currentChannel == null ? null : Integer.valueOf(currentChannel.getId()),
                    channel != null ? Integer.valueOf(channel.getId()) : null)) {
                return true;
            }
        }
        return false;
    }

    /** Shows the content again, as continuing live playback asks. */
    @Override
    public void show2() {
        showContent();
    }
}
