/*
 * Plays one EPG programme on a channel, adding programme titles, live-aware seeking, ad callbacks
 * and watch tracking on top of the channel player presenter. startChannel either reuses the bound
 * VideoPlayer or connects to the video service first, and both paths end in startEpgPlayback.
 * startEpgPlayback stores the channel and programme, feeds the transport row the programme length
 * and the elapsed live time in unix seconds, and stores a pendingAction that refreshes controls
 * and runs the caller's callback. It then starts playback with the VMAP ad data. Ad progress, ad
 * time and ad end go to an optional PlaybackListener, and the tracking controller is started in
 * startChannel and stopped on pause.
 */
package app.player.epg;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.app.PlaybackSupportFragmentGlueHost;
import androidx.leanback.widget.TransportControlsRow;

import app.analytic.data.TvWatchingTracker;
import app.playback.PlayerHost;
import app.player.core.PlayerApi;
import app.tracking.LifecycleTrackingController;
import app.tracking.TrackingSession;
import app.ui.support.AppSettings;
import ads.AliveAdsProvider;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import logging.Logger2;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.player.service.VideoPlayer;
import ru.rt.video.player.service.VideoServiceConnector;
import views.ViewInflater;
import time.ServerTimeState;
import tv.ConfigProvider;
import app.util2.CommonUtilsKt;

import java.util.Date;

/**
 * Shares the channel, epg, autoPlay, service and pendingAction fields with its superclass; most
 * methods read the current channel and programme from there rather than from parameters.
 */
public final class EpgPlaybackPresenter
        extends ChannelPlayerPresenter
        implements PlayerControls {
    static {
        DEFAULT_INDEX = 0;
    }

    public static final int DEFAULT_INDEX;
    public final PlayerHost presenterHost;
    /**
     * Optional receiver of ad callbacks; while it is null, ad progress, ad time and ad-finished
     * notifications are dropped, and hideError sets it back to null.
     */
    public PlaybackListener adsListener;
    /**
     * Only its user agent is read, and it is passed to setUrl on a service that has just been
     * connected.
     */
    public final ConfigProvider bufferingSettings;
    /**
     * Started with the channel id in startChannel; pause and onPause stop it with different flags.
     */
    public final LifecycleTrackingController playbackController;

    public EpgPlaybackPresenter(
            AppSettings appSettings,
            PlaybackSupportFragment playbackSupportFragment,
            PlaybackSupportFragmentGlueHost playbackFragment,
            TvWatchingTracker tracker,
            PlayerHost presenterHost,
            ConfigProvider bufferingSettings,
            LifecycleTrackingController playbackController
    ) {
        // presenterHost goes to the superclass and is also kept here so getViewMediator can return
        // it.
        super(appSettings, playbackSupportFragment, playbackFragment, tracker, presenterHost);
        this.presenterHost = presenterHost;
        this.bufferingSettings = bufferingSettings;
        this.playbackController = playbackController;
    }

    @Override
    public CharSequence getTitle() {
        // The title is the programme description, or an empty string when there is no programme or
        // no description; "n/a" only when hasChannel is false.
        if (hasChannel()) {
            String description;
            Epg epg = this.epg;
            description = epg == null ? null : epg.getDescription();
            return (CharSequence) (description == null ? "" : description);
        }
        return "n/a";
    }

    @Override
    public CharSequence getSubtitle() {
        // Same fallbacks as getTitle, but using the programme name.
        if (hasChannel()) {
            String name;
            Epg epg = this.epg;
            name = epg == null ? null : epg.getName();
            return (CharSequence) (name == null ? "" : name);
        }
        return "n/a";
    }

    @Override
    public CharSequence getSecondaryText() {
        return "";
    }

    /**
     * For a live programme the position is an offset in milliseconds from programme start, e.g.
     * start 12:00:00 plus 600000 gives 12:10:00.
     */
    @Override
    public void seekToPosition(int position) {
        Epg epg = this.epg;
        if (epg != null && ViewInflater.isLive(epg)) {
            long time = position + epg.getStartTime().getTime();
            ServerTimeState serverTimeState = ServerTimeState.instance;
            // A target later than the server's current time cannot be seeked to, so
            // onSpeedChanged(1) restarts the channel instead and the superclass seek is skipped;
            // past targets and non-live programmes use the normal seek.
            if (time > ServerTimeState.currentMillis()) {
                onSpeedChanged(1);
                return;
            }
        }
        super.seekToPosition(position);
    }

    /**
     * Passes the ad counters and the stored adDurationMs to the listener; the visible flag is not
     * forwarded.
     */
    @Override
    public void showAdInfo(int current, int total, boolean visible) {
        PlaybackListener playbackListener = this.adsListener;
        if (playbackListener != null) {
            playbackListener.onAdsProgress(current, total, this.adDurationMs);
        }
    }

    @Override
    public void showContent() {
        PlaybackListener playbackListener = this.adsListener;
        // The listener hears that ads finished before the superclass switches to content.
        if (playbackListener != null) {
            playbackListener.onAdsFinished();
        }
        super.showContent();
    }

    @Override
    public void showError() {
        // autoPlay is set before the restart so the readiness action below plays rather than
        // pauses.
        autoPlay = true;
        Channel channel = this.channel;
        if (channel != null) {
            Epg epg = this.epg;
            // Nothing is restarted unless both a channel and a programme are set.
            if (epg != null) {
                // mask 28 leaves the callback, the ads holder and the flag at their defaults
                ChannelPlayer.ChannelPlayerDefaults.startChannelWithDefaults(
                        this,
                        channel,
                        epg,
                        null,
                        null,
                        false,
                        28,
                        null
                );
                class epgPlaybackPresenter$2 extends Lambda implements Function1 {
                    public epgPlaybackPresenter$2() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o1) {
                        PlayerApi tryPlayerController = (PlayerApi) o1;
                        Intrinsics.checkNotNullParameter(tryPlayerController, "$this$tryPlayerController");
                        // autoPlay is read when the action runs, not when it is created, so a
                        // pause() in between makes it pause the player instead.
                        if (autoPlay) {
                            tryPlayerController.play();
                        } else {
                            tryPlayerController.pause();
                        }
                        return Unit.INSTANCE;
                    }
                }
                doIfPlayerReady(new epgPlaybackPresenter$2());
            }
        }
    }

    /**
     * Callers must pass non-null channel and programme; startChannel checks this before calling,
     * and the connection callback passes the same checked values.
     */
    public final void startEpgPlayback(VideoPlayer player, Channel channel, Epg epg, String adsData, Function1<? super PlayerControls, Unit> doAfterPrepare) {
        this.channel = channel;
        this.epg = epg;
        final EpgPlaybackPresenter presenter = this;
        TransportControlsRow playbackRowsAdapter = this.playbackRowsAdapter;
        if (playbackRowsAdapter != null) {
            Date endTime;
            long unixSecondsEpgEnd;
            // this.epg was just set from the argument, so this reads the new programme.
            if (this.epg == null) {
                unixSecondsEpgEnd = 0L;
            } else {
                endTime = epg.getEndTime();
                unixSecondsEpgEnd = endTime != null ? CommonUtilsKt.toUnixSeconds(endTime) : 0L;
            }
            long startEpg;
            Epg epgEg = this.epg;
            if (epgEg == null) {
                startEpg = 0L;
            } else {
                Date startTime = epgEg.getStartTime();
                startEpg = startTime != null ? CommonUtilsKt.toUnixSeconds(startTime) : 0L;
            }
            Logger2.LogTree logTree = Logger2.instance;

            // Length in seconds, e.g. start 1000 and end 4600 give 3600; a missing start time
            // counts as 0, so the result becomes the whole end timestamp.
            long durationTime = unixSecondsEpgEnd - startEpg;

            logTree.log("Total time = " + unixSecondsEpgEnd + " - " + startEpg + " = " + (int) durationTime);

            // The total length in seconds is handed to the row's f.
            playbackRowsAdapter.f(durationTime);
        }
        Epg currentEpg = this.epg;
        TransportControlsRow currentPlaybackRowAdapter;
        if (currentEpg != null) {
            // Live programmes get the seconds elapsed since their start on the server clock, e.g.
            // start 1000 and now 1900 give 900; other programmes get 0.
            if (ViewInflater.isLive(currentEpg)) {
                currentPlaybackRowAdapter = this.playbackRowsAdapter;
                if (currentPlaybackRowAdapter != null) {
                    ServerTimeState serverTimeState = ServerTimeState.instance;
                    long nowTime = ServerTimeState.currentMillis();
                    long unixSeconds = CommonUtilsKt.toUnixSeconds(new Date(nowTime));
                    long unixStart;
                    Epg epg2 = this.epg;
                    if (epg2 == null) {
                        unixStart = 0L;
                    } else {
                        Date start = epg2.getStartTime();
                        unixStart = start != null ? CommonUtilsKt.toUnixSeconds(start) : 0L;
                    }
                    Logger2.LogTree logTree = Logger2.instance;
                    long durationTime2 = unixSeconds - unixStart;
                    logTree.log("Current time = " + unixSeconds + " - " + unixStart + " = " + (int) durationTime2);
                    currentPlaybackRowAdapter.e(durationTime2);
                }
            } else {
                currentPlaybackRowAdapter = this.playbackRowsAdapter;
                if (currentPlaybackRowAdapter != null) {
                    currentPlaybackRowAdapter.e(0L);
                }
            }
        }
        final Function1<? super PlayerControls, Unit> function1 = doAfterPrepare;
        // Captures the presenter and the caller's callback so that, when run, controls are
        // refreshed first and the callback then receives this presenter.
        class EpgPlaybackPresenter$j extends Lambda implements Function0 {
            private final Function1<PlayerControls, Unit> doAfterPrepare;

            public EpgPlaybackPresenter$j(Function1<? super PlayerControls, Unit> doAfterPrepare) {
                super(0);
                this.doAfterPrepare = (Function1) doAfterPrepare;
            }

            @Override
            public Object invoke() {
                presenter.refreshControls();
                this.doAfterPrepare.invoke(presenter);
                return Unit.INSTANCE;
            }
        }
        // Stored before startPlayback so the pending action is already in place when playback
        // starts.
        this.pendingAction = new EpgPlaybackPresenter$j(function1);
        // Playback starts at position 0 with the VMAP string from the ads holder.
        startPlayback(player, 0L, adsData);
    }

    @Override
    public void hideError() {
        // Only the ads listener is dropped here; nothing on screen is changed in this class.
        this.adsListener = null;
    }

    @Override
    public void resetControls() {
        // Hands doIfPlayerReady an action that asks the player to skip the current ad.
        class EpgPlaybackPresenter$3 extends Lambda implements Function1 {
            public EpgPlaybackPresenter$3() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                PlayerApi tryPlayerController = (PlayerApi) o;
                Intrinsics.checkNotNullParameter(tryPlayerController, "$this$tryPlayerController");
                tryPlayerController.skipAd();
                return Unit.INSTANCE;
            }
        }
        doIfPlayerReady(new EpgPlaybackPresenter$3());

    }

    @Override
    public void onSpeedChanged(int speed) {
        // After the superclass handles the speed, the current channel and programme are always
        // restarted with autoPlay on; seekToPosition also uses this path for future targets.
        super.onSpeedChanged(speed);
        autoPlay = true;
        ChannelPlayer.ChannelPlayerDefaults.startChannelWithDefaults(
                this,
                channel,
                epg,
                null,
                null,
                false,
                28,
                null
        );
    }

    @Override
    public void dispatchAdEvent(AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(adEvent, "adEvent");
        PlaybackListener playbackListener = this.adsListener;
        if (playbackListener != null) {
            long position = this.getPosition();
            playbackListener.onAdsTimeUpdate(position);
        }

    }

    @Override
    public void startChannel(Channel channel, Epg epg, Function1<? super ChannelPlayer, Unit> doAfterPrepare, AliveAdsProvider.AliveAdsHolder adsHolder, boolean autoStart) {
        // Both checks throw when doAfterPrepare or adsHolder is null, so callers must always
        // supply an ads holder.
        Intrinsics.checkNotNullParameter(doAfterPrepare, "doAfterPrepare");
        Intrinsics.checkNotNullParameter(adsHolder, "adsHolder");
        // A missing channel or programme is rejected with a RuntimeException before any playback
        // or tracking starts.
        if (channel == null || epg == null) {
            throw new RuntimeException("Provided metadata is null!");
        }
        final EpgPlaybackPresenter presenter = this;
        VideoPlayer player = this.service;
        // unit stays null only when no player is bound, and that selects the service-connection
        // path below.
        Unit unit = null;
        if (player != null) {
            startEpgPlayback(player, channel, epg, adsHolder.getActiveVmap(), doAfterPrepare);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            VideoServiceConnector instance = VideoServiceConnector.INSTANCE;
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "playbackSupportFragment.requireActivity()");
            // Holds the start arguments until the service connects, then binds the service, sets
            // the navigator as its listener and the user agent, and starts EPG playback on it.
            class EpgPlaybackPresenter$i extends Lambda implements Function1 {
                public final Channel channel;
                public final Epg epg;
                public final AliveAdsProvider.AliveAdsHolder adsHolder;
                public final Function1<ChannelPlayer, Unit> doAfterPrepare;

                public EpgPlaybackPresenter$i(Channel channel, Epg epg, AliveAdsProvider.AliveAdsHolder adsHolder, Function1<? super ChannelPlayer, Unit> doAfterPrepare) {
                    super(1);
                    this.channel = channel;
                    this.epg = epg;
                    this.adsHolder = adsHolder;
                    this.doAfterPrepare = (Function1) doAfterPrepare;
                }

                @Override
                public Object invoke(Object o) {
                    VideoPlayer service = (VideoPlayer) o;
                    Intrinsics.checkNotNullParameter(service, "service");
                    // The service is stored first so later calls such as onDestroy, and the next
                    // startChannel, use this player directly.
                    presenter.service = service;
                    presenter.service.setListener(presenter.navigator);
                    service.setUrl(presenter.bufferingSettings.getUserAgent());
                    presenter.startEpgPlayback(service, channel, epg, this.adsHolder.getActiveVmap(), this.doAfterPrepare);
                    return Unit.INSTANCE;
                }
            }
            VideoServiceConnector.connect(activity, new EpgPlaybackPresenter$i(channel, epg, adsHolder, doAfterPrepare));
        }
        // Tracking starts at once, even while the service connection is still pending, and reads
        // positions through PlaybackPositionProvider.
        this.playbackController.startTracking(channel.getId(), new PlaybackPositionProvider());
    }

    @Override
    public PlayerHost getViewMediator() {
        return this.presenterHost;
    }

    @Override
    public void onDestroy() {
        // Releases the bound player, if any; with no player nothing happens.
        VideoPlayer player = this.service;
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A lifecycle pause stops tracking with false and leaves autoPlay as it is.
        this.playbackController.stopTracking(false);
    }

    @Override
    public void pause() {
        // A user pause stops tracking with true and clears autoPlay; showError and onSpeedChanged
        // set autoPlay again.
        super.pause();
        this.playbackController.stopTracking(true);
        autoPlay = false;
    }

    /**
     * Receives ad progress with counts and duration, position updates on each ad event, and the
     * end of ads.
     */
    public static interface PlaybackListener {
        void onAdsProgress(int current, int total, long adDurationMs);

        void onAdsTimeUpdate(long position);

        void onAdsFinished();
    }

    /**
     * Tracking session that always reports itself as not active and gives the presenter's current
     * playback position as elapsed time.
     */
    public final class PlaybackPositionProvider
            implements TrackingSession {
        @Override
        public boolean isActive() {
            return false;
        }

        @Override
        public long getElapsed() {
            return getPosition();
        }
    }
}
