package player.controls;

/**
 * Обработка действий над плеером.
 */
public interface PlaybackStateListener {

    boolean onPlayingChanged(boolean z);

    boolean onSeekRequested(int i, long j);
}
