package player.controls;

/**
 * Перемотка назад/вперед.
 */
public interface SkipListener {

    /**
     * Перемотка назад.
     */
    void onSkipBackward();

    /**
     * Перемотка вперед.
     */
    void onSkipForward();
}
