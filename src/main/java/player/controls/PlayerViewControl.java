/*
 * Switches for the player view's debug view, control panel and replay button, an aspect-ratio
 * setter, and a query for whether the controls are shown.
 */
package player.controls;

import app.error3.AspectRatio;

public interface PlayerViewControl {

    boolean isControlsShown();

    void setAspectRatio(AspectRatio aspectRatio);

    void setDebugViewShown(boolean z);

    void setPlayerControlViewShown(boolean z);

    void setReplayButtonShown(boolean z);
}
