package app.analytic.data;

/**
 * Supplies the current playback position, reported as the archive watching duration.
 */
public interface PositionProvider {

    long getPosition();
}
