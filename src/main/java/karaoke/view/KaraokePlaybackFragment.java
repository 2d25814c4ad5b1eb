/*
 * Glue that plays one karaoke media item through a bound video player service and gives the
 * playback controls their texts from the current MediaMetaData. prepareAndPlay is the entry point.
 * Without a service, it stores the metadata, connects to the service and lets
 * ServiceConnectedCallback bind it before calling playPrepared; with a service, it calls
 * playPrepared at once. playPrepared either resets playback when the requested item matches the
 * player's current request, or stores the metadata, sets pendingAction to a PrepareAndRunAction
 * and attaches a newly prepared player. The metadata, service and pendingAction fields are the
 * state these steps share.
 */
package karaoke.view;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;

import app.playback.AdAwarePlaybackGlue;
import app.playback.PlayerHost;
import app.ui.support.AppSettings;
import app.error3.AspectRatio;
import app.util3.SharedUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.player.core.PlayerApi;

import content.AdsListener;

import player.MediaMetaData;

import ru.rt.video.app.tw.R;
import ru.rt.video.player.service.AttachParams;
import ru.rt.video.player.service.PlayerUiMode;
import ru.rt.video.player.service.VideoPlayer;
import ru.rt.video.player.service.VideoServiceConnector;

import tv.ConfigProvider;

import logging.Logger2;

import kotlin.Unit;

public final class KaraokePlaybackFragment extends AdAwarePlaybackGlue {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * The item being played or about to be prepared; while it is null, hasChannel is false and the
     * text getters return their fallbacks.
     */
    public MediaMetaData metadata;
    /**
     * Supplies the user agent that is handed to each newly connected player service.
     */
    public final ConfigProvider sessionSettings;

    public KaraokePlaybackFragment(PlaybackSupportFragment playbackFragment, PlayerHost playerHost, AppSettings appSettings, ConfigProvider configProvider) {
        super(playbackFragment, playerHost, appSettings);
        this.sessionSettings = configProvider;
    }

    /**
     * Returns the metadata's media title, or an empty string when the title is null; with no
     * metadata it returns the localized NA string.
     */
    @Override
    public CharSequence getSubtitle() {
        String str;
        if (hasChannel()) {
            MediaMetaData mediaMetaData = this.metadata;
            str = "";
            if (mediaMetaData != null) {
                String mediaTitle = mediaMetaData.getMediaTitle();
                if (mediaTitle != null) {
                    str = mediaTitle;
                }
            }
            return str;
        }
        String string = this.context.getString(R.string.NA);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.NA)");
        return string;
    }

    /**
     * Returns the metadata's media subtitle as the title, with the same fallbacks as getSubtitle.
     */
    @Override
    public CharSequence getTitle() {
        String str;
        if (hasChannel()) {
            MediaMetaData mediaMetaData = this.metadata;
            str = "";
            if (mediaMetaData != null) {
                String mediaSubTitle = mediaMetaData.getMediaSubTitle();
                if (mediaSubTitle != null) {
                    str = mediaSubTitle;
                }
            }
            return str;
        }
        String string = this.context.getString(R.string.NA);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.NA)");
        return string;
    }

    /**
     * Stores the mode in the navigator's aspect ratio setting, which getDefaultAspectRatio reads
     * back.
     */
    @Override
    public void onAspectRatioChanged(AspectRatio aspectRatio) {
        Intrinsics.checkNotNullParameter(aspectRatio, "mode");
        this.navigator.vodPlayerAspectRatio.setEnum(aspectRatio);
    }

    @Override
    public boolean hasChannel() {
        return this.metadata != null;
    }

    /**
     * Each time the glue becomes active, it clears the elapsed time text and shows the full media
     * duration as the description.
     */
    @Override
    public void onEnterActive() {
        setCurrentTime(SharedUtilsKt.emptyTimeString());
        setDescription(SharedUtilsKt.formatHoursMinutesSeconds(getMediaDuration()));
    }

    /**
     * Either restarts the current item or prepares a new one on the given player. Any throwable
     * from the player calls is rethrown unchanged.
     */
    public final void playPrepared(VideoPlayer videoPlayer, MediaMetaData mediaMetaData, Function1<? super KaraokePlaybackFragment, Unit> function1) {
        // The player calls may throw checked exceptions that are not declared for Java
        try {
            MediaMetaData mediaMetaData2 = this.metadata;
            VideoPlayer videoPlayer2 = this.service;
            AdsListener adsListener = null;
            PlayerApi player = videoPlayer2 == null ? null : videoPlayer2.getPlayer();
            if (player != null) {
                adsListener = player.getAdsListener();
            }
            boolean z = false;
            // The item counts as already loaded only when the player reports a request, and either
            // both metadata references are the same object (including both null) or the request
            // built from the new metadata equals the player's request by equals. For example,
            // calling prepareAndPlay twice with the same object resets playback instead of
            // preparing again.
            if (adsListener != null && (mediaMetaData2 == mediaMetaData || (mediaMetaData2 != null && mediaMetaData != null && Intrinsics.areEqual(createPlaybackRequest(mediaMetaData), adsListener)))) {
                z = true;
            }
            if (z) {
                // Leaves metadata and pendingAction as they were, so the earlier callback stays
                // pending.
                resetPlayback();
                return;
            }
            // State is updated before attachPlayer, which receives the newly prepared player and
            // the result of attaching to the view's player container with no player UI.
            this.metadata = mediaMetaData;
            this.pendingAction = new PrepareAndRunAction(this, function1);
            attachPlayer(VideoPlayer.DefaultImpls.prepareDefault$default(videoPlayer, createPlaybackRequest(mediaMetaData), null, false, 6, null), videoPlayer.attach(new AttachParams(this.viewMediator.getPlayerContainer(), PlayerUiMode.NONE, null, null, null, null, 60)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Null metadata throws a RuntimeException. doAfterPrepare is not run here; it is stored in the
     * PrepareAndRunAction that playPrepared creates.
     */
    public final void prepareAndPlay(MediaMetaData mediaMetaData, Function1<? super KaraokePlaybackFragment, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "doAfterPrepare");
        Logger2.instance.log(Intrinsics.stringPlus("prepareIfNeededAndPlay mediaMetaData = ", mediaMetaData));
        if (mediaMetaData != null) {
            VideoPlayer videoPlayer = this.service;
            if (videoPlayer == null) {
                // The metadata is stored before the asynchronous connect so the controls can show
                // the new item at once. Because of this, playPrepared's same-object check matches
                // later, and it only prepares if the connected player reports no request.
                this.metadata = mediaMetaData;
                refreshPlaybackState();
                VideoServiceConnector videoServiceConnector = VideoServiceConnector.INSTANCE;
                FragmentActivity requireActivity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "playbackSupportFragment.requireActivity()");
                videoServiceConnector.connect(requireActivity, new ServiceConnectedCallback(mediaMetaData, function1));
                return;
            }
            playPrepared(videoPlayer, mediaMetaData, function1);
            return;
        }
        throw new RuntimeException("Provided metadata is null!");
    }

    // Binds the connected player service to this glue, then prepares and plays the media
    private final class ServiceConnectedCallback extends Lambda implements Function1 {
        private final MediaMetaData mediaMetaData;
        private final Function1<KaraokePlaybackFragment, Unit> doAfterPrepare;

        ServiceConnectedCallback(MediaMetaData mediaMetaData, Function1<? super KaraokePlaybackFragment, Unit> doAfterPrepare) {
            super(1);
            this.mediaMetaData = mediaMetaData;
            this.doAfterPrepare = (Function1<KaraokePlaybackFragment, Unit>) doAfterPrepare;
        }

        @Override
        public Object invoke(Object o) {
            VideoPlayer service = (VideoPlayer) o;
            Intrinsics.checkNotNullParameter(service, "service");
            // The service is stored first because playPrepared, initPlayer and later
            // prepareAndPlay calls read this.service.
            KaraokePlaybackFragment.this.service = service;
            service.setListener(KaraokePlaybackFragment.this.navigator);
            service.setUrl(KaraokePlaybackFragment.this.sessionSettings.getUserAgent());
            KaraokePlaybackFragment.this.playPrepared(service, mediaMetaData, doAfterPrepare);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs for a new view. A player that is still prepared is attached to the new player
     * container and goes on; otherwise the old player is released, and the next prepareAndPlay
     * prepares the media again on the same service.
     */
    public final void initPlayer(boolean keepPreparedPlayer) {
        // With no service, nothing is prepared, so there is nothing to attach or release.
        VideoPlayer videoPlayer = this.service;
        if (videoPlayer == null) {
            return;
        }
        PlayerApi player = videoPlayer.getPlayer();
        if (keepPreparedPlayer && player != null) {
            attachPlayer(player, videoPlayer.attach(new AttachParams(getViewMediator().getPlayerContainer(), PlayerUiMode.NONE, null, null, null, null, 60)));
        } else {
            releasePlayer();
        }
    }

    /**
     * Builds the request from the asset stream URL, the fixed type "media_item", the item id and
     * the asset id. playPrepared compares the player's request with this using equals.
     */
    public final AdsListener createPlaybackRequest(MediaMetaData mediaMetaData) {
        return new AdsListener(mediaMetaData.getAsset().getStreamUrl(), "media_item", mediaMetaData.getId(), mediaMetaData.getAsset().getId(), null, null, null, "", false);
    }

    /**
     * Runs prepareAndPlay again with the current metadata and no follow-up action. If metadata is
     * null, this throws.
     */
    @Override
    public void onSpeedChanged(int i) {
        super.onSpeedChanged(i);
        prepareAndPlay(this.metadata, NoOpConfigAction.INSTANCE);
    }

    /**
     * While a seek is previewed, the description shows the total duration again.
     */
    @Override
    public void onSeekPreview(long j) {
        setDescription(SharedUtilsKt.formatHoursMinutesSeconds(getMediaDuration()));
    }

    /**
     * Uses the completed seek position as the buffered position.
     */
    @Override
    public void onSeekCompleted(long j) {
        setBufferedPosition(j);
    }

    /**
     * Refreshes the elapsed time text from the playback position when the duration changes.
     */
    @Override
    public void onDurationChanged(long j) {
        setCurrentTime(SharedUtilsKt.formatHoursMinutesSeconds(getPlaybackPosition()));
    }

    /**
     * Adds no items, so the row stays empty.
     */
    @Override
    public void populateRow(ArrayObjectAdapter row) {
    }

    /**
     * Reads the stored mode, falling back to 16:9 when none is stored.
     */
    @Override
    public AspectRatio getDefaultAspectRatio() {
        return this.navigator.vodPlayerAspectRatio.getEnum(AspectRatio.class, AspectRatio.ASPECT_RATIO_16_9);
    }

    @Override
    public void pause() {
        super.pause();
    }

    /**
     * Returns the media body; unlike the title getters, the no-metadata fallback is the literal
     * "n/a" rather than the string resource.
     */
    @Override
    public CharSequence getSecondaryText() {
        String str;
        if (hasChannel()) {
            MediaMetaData mediaMetaData = this.metadata;
            str = "";
            if (mediaMetaData != null) {
                String mediaBody = mediaMetaData.getMediaBody();
                if (mediaBody != null) {
                    str = mediaBody;
                }
            }
        } else {
            str = "n/a";
        }
        return str;
    }

    /**
     * The cast to T is erased at runtime, so any throwable is rethrown without being wrapped. The
     * RuntimeException return type lets callers write throw so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
