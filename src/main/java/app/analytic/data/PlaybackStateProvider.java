package app.analytic.data;

/**
 * Answers whether playback is live, used to choose LIVE over ARCHIVE.
 */
public interface PlaybackStateProvider {

    boolean isLive();
}
