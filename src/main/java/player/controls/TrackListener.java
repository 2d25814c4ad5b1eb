package player.controls;

import modes.PlayerControlsMode;

/**
 * Обработка выбранного трека.
 */
public interface TrackListener {

    /**
     * Instances live in SecondaryListeners.visibilityListeners.
     */
    void onTrackSelected(PlayerControlsMode mode);
}
