/*
 * Playback control and query surface of the player, with getEvents exposing its listener sets.
 * PlayerImpl implements it over an ExoPlayer-based player.
 */
package app.player.core;

import content.AdsListener;

import ru.rt.video.player.service.PrepareParams;

import ads.player.PlaybackConfig;

public interface PlayerApi {
    AdsListener getAdsListener();

    long getBufferedPosition();

    long getDuration();

    PlayerEventsHolder getEvents();

    String getManifestUrl();

    long getPosition();

    String getUrl();

    boolean isLive();

    boolean isPlaying();

    /** True while the player plays an ad rather than the content. */
    boolean isPlayingAd();

    void mute();

    void pause();

    void play();

    void release();

    /**
     * In PlayerImpl, the value is a position in milliseconds within the current window.
     */
    void seekTo(long j);

    void setBitrate(PlaybackConfig playbackConfig);

    void setRepeatMode(PrepareParams.RepeatMode repeatMode);

    void skipAd();

    void unmute();
}
