/*
 * Callback that receives a PlayerControlsMode; SecondaryListeners keeps a set of these.
 */
package player.controls;

import app.player.mode.PlayerControlsMode;

/**
 * Обработка выбранного трека.
 */
public interface TrackListener {

    void onTrackSelected(PlayerControlsMode mode);
}
