/*
 * Automatic or manual mode held by PlaybackConfig, which falls back to AUTO.
 */
package ads.player;

public enum SelectionMode {
   AUTO,
   MANUAL;
}
