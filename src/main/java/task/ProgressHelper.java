package task;

/**
 * The playback progress source that the player controls hand to the transport row presenter
 * (PlaybackTransportRowPresenter.r) when they are attached again.
 */
public class ProgressHelper {
}
