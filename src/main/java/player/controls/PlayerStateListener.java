package player.controls;

/**
 * Отслеживание состояния плеера.
 */
public interface PlayerStateListener {

    /**
     * Плеер запущен.
     */
    void onStarted();

    /**
     * Плеер остановлен.
     */
    void onFinished();
}
