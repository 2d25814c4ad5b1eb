/*
 * Single callback that receives a PlayerControlsMode value when it is invoked.
 */
package player.controls;

import app.player.mode.PlayerControlsMode;

/**
 * Обработка выбранных субтитров.
 */
public interface SubtitleListener {

    void onSubtitleSelected(PlayerControlsMode mode);

}
