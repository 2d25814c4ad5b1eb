/*
 * Player queries for duration and for live, playing, seekable and supported state, plus
 * repeat-mode and volume setters.
 */
package player.controls;

/**
 * Контроллер плеера.
 */
public interface PlayerController {

    long getDuration();

    boolean isLive();

    boolean isPlaying();

    boolean isSeekable();

    boolean isSupported(int i);

    void setRepeatMode(int i);

    void setVolume(int i);
}
