/*
 * Adapts an ExoPlayer-based player to PlayerApi. Commands go straight to the player, and player
 * callbacks become notifier objects that PlayerEventsHolder's listener sets receive. The
 * constructor registers one Player.EventListener for state, error and end-of-item events, installs
 * ad event and ad error forwarders, and prepares a lazily created BitrateListener. When
 * publishOnReady is set, every READY state attaches that listener and asks the player to publish
 * its bitrate options. Mute and unmute also tell the play-when-ready listeners the new mute state.
 */
package app.player.core;

import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.AdsManager;

import app.playback.AdEventForwarder;
import content.AdsListener;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.player.service.PrepareParams;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import app.util3.SharedUtilsKt;

import errors.WhenBranchException;

import ads.player.AdErrorForwarder;
import ads.player.PlaybackConfig;
import ads.player.AbstractWinkPlayer;

/**
 * Wraps a AbstractWinkPlayer and turns its callbacks into notifications through events.
 */
public final class PlayerImpl implements PlayerApi {
    /**
     * Returned unchanged by getAdsListener; no method shown here calls it.
     */
    public final AdsListener adsListener;
    /**
     * The wrapped player; every command and query in this class goes to it.
     */
    public final AbstractWinkPlayer exoPlayer;
    /**
     * Created with a reference back to this instance, before any listener is registered on the
     * player.
     */
    public final PlayerEventsHolder events;
    /**
     * Built only on the first getValue, so no BitrateListener exists until the first READY state
     * with publishOnReady set.
     */
    public final Lazy<BitrateListener> bitrateListener;

    public PlayerImpl(AdsListener adsListener, AbstractWinkPlayer videoPlayer, boolean publishOnReady) {
        this.adsListener = adsListener;
        this.exoPlayer = videoPlayer;
        this.events = new PlayerEventsHolder(this);
        // A single listener turns three kinds of player callback into events: state changes,
        // errors and position jumps.
        videoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Once ready, attach the bitrate listener and publish the available bitrates
                if (publishOnReady && playbackState == 3) {
                    PlayerImpl playerImpl = PlayerImpl.this;
                    AbstractWinkPlayer player = playerImpl.exoPlayer;
                    // getValue returns the same BitrateListener on every READY state, so repeated
                    // READY states reattach that one listener instead of creating new ones.
                    player.setBitrateListener((BitrateListener) playerImpl.bitrateListener.getValue());
                    player.publishBitrateOptions();
                }
                // Runs for every state change, including the READY case above. An unknown code
                // throws inside createState, and then no state is published.
                PlaybackState playerState = PlayerImpl.this.events.createState(playWhenReady, playbackState);
                PlayerImpl.this.events.stateListeners.notifyOf(new PlayerStateNotifier(playerState));
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // The raw error is wrapped unmapped; PlayerErrorNotifier converts it for each
                // listener.
                PlayerImpl.this.events.errorListeners.notifyOf(new PlayerErrorNotifier(error));
            }

            @Override
            public void onPositionDiscontinuity(int i) {
                // Only the automatic move on to the next item ends the one that played.
                if (i == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    PlayerImpl.this.events.endListeners.notifyOf(PlayerEndNotifier.INSTANCE);
                }
            }
        });
        // Ad events and ad errors from the player go through these forwarders, which receive this
        // PlayerImpl.
        videoPlayer.adEventListener = new AdEventForwarder(this);
        videoPlayer.adErrorListener = new AdErrorForwarder(this);
        final class BitrateListenerProvider extends Lambda implements Function0 {
            public BitrateListenerProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new BitrateListener(PlayerImpl.this);
            }
        }
        // The provider runs on the first getValue and builds a BitrateListener bound to this
        // instance.
        this.bitrateListener = SharedUtilsKt.lazyUnsafe(new BitrateListenerProvider());
    }

    @Override
    public String getUrl() {
        Uri uri = this.exoPlayer.getSourceUri();
        // A null source URI yields an empty string, so callers never receive null.
        String uri2 = uri == null ? null : uri.toString();
        return uri2 == null ? "" : uri2;
    }

    @Override
    public boolean isPlaying() {
        return this.exoPlayer.isPlaying();
    }

    @Override
    public boolean isPlayingAd() {
        return this.exoPlayer.isPlayingAd();
    }

    @Override
    public long getPosition() {
        return this.exoPlayer.getCurrentPosition();
    }

    public boolean isMuted() {
        // Only a volume of exactly 0 counts as muted; a volume of 0.5 is not muted.
        return this.exoPlayer.getVolume() == 0.0f;
    }

    @Override
    public boolean isLive() {
        return this.exoPlayer.isCurrentWindowLive();
    }

    @Override
    public long getBufferedPosition() {
        return this.exoPlayer.getBufferedPosition();
    }

    @Override
    public PlayerEventsHolder getEvents() {
        return this.events;
    }

    @Override
    public long getDuration() {
        return this.exoPlayer.getDuration();
    }

    @Override
    public void play() {
        // Only the playWhenReady flag is set, so playback begins once the player is ready; pause
        // clears the same flag.
        this.exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void release() {
        SimpleExoPlayer player = this.exoPlayer;
        // The player is stopped before it is released.
        player.stop();
        player.release();
    }

    @Override
    public void setBitrate(PlaybackConfig playbackConfig) {
        Intrinsics.checkNotNullParameter(playbackConfig, "bitrate");
        // A null bitrate fails the null check before the player is touched.
        this.exoPlayer.selectBitrate(playbackConfig);
    }

    @Override
    public AdsListener getAdsListener() {
        return this.adsListener;
    }

    @Override
    public void skipAd() {
        ImaAdsLoader adsLoader = this.exoPlayer.getAdsLoader();
        // With no ads loader, nothing happens.
        if (adsLoader != null) {
            // The loader skips the playing ad through its ads manager, if it has one.
            {
                adsLoader.skipAd();
            }
        }
    }

    @Override
    public void unmute() {
        // Sets full volume 1.0, then tells the listeners the new mute state, which is false here.
        this.exoPlayer.applyVolume(1.0f);
        PlayerEventsHolder playerEventsHolder = this.events;
        playerEventsHolder.playWhenReadyListeners.notifyOf(new MuteStateNotifier(playerEventsHolder));
    }

    @Override
    public String getManifestUrl() {
        return this.exoPlayer.getManifestUrl();
    }

    @Override
    public void setRepeatMode(PrepareParams.RepeatMode repeatMode) {
        // A null repeat mode leaves the player's repeat setting unchanged.
        if (repeatMode != null) {
            SimpleExoPlayer player = this.exoPlayer;
            // Translate the repeat mode into the player's numeric constant
            int mode = 2;
            // 2 is ExoPlayer's REPEAT_MODE_ALL, kept for INDEFINITE; 0 is REPEAT_MODE_OFF, set for
            // NONE.
            switch (repeatMode) {
                case INDEFINITE:
                    break;
                case NONE:
                    mode = 0;
                    break;
                default:
                    // Any other RepeatMode value throws WhenBranchException, and the player's
                    // repeat mode is left as it was.
                    throw new WhenBranchException(2);
            }
            player.setRepeatMode(mode);
        }
    }

    @Override
    public void mute() {
        // A volume of 0 makes isMuted true, so the listeners receive true.
        this.exoPlayer.applyVolume(0.0f);
        PlayerEventsHolder playerEventsHolder = this.events;
        playerEventsHolder.playWhenReadyListeners.notifyOf(new MuteStateNotifier(playerEventsHolder));
    }

    @Override
    public void pause() {
        this.exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void seekTo(long millis) {
        SimpleExoPlayer player = this.exoPlayer;
        // The seek stays within the current window; millis is the offset from that window's start.
        player.seekTo(player.getCurrentWindowIndex(), millis);
    }

    /** Jumps to the live edge (the default position of the current window) of a live stream. */
    public void seekToLive() { this.exoPlayer.seekToDefaultPosition(); }

    /** Plays the content again from its start. */
    public void restart() { this.exoPlayer.seekTo(0L); this.exoPlayer.setPlayWhenReady(true); }
}
