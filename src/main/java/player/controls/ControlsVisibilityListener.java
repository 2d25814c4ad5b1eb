package player.controls;

/**
 * Слушатель состояния видимости кнопок плеера.
 */
public interface ControlsVisibilityListener {
    /**
     * Sets of these live in SecondaryListeners.controlsListeners.
     */
    void onHidden();

    void onReset();

    void onShown();
}
