package player.controls;

/**
 * Выставление позиции полосы прогресса.
 */
public interface PositionProvider {

    /**
     * Текущий прогресс.
     *
     * @return текущий прогресс.
     */
    long getPosition();
}
