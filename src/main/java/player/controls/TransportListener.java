package player.controls;

/**
 * Слушатель действий с видео.
 */
public interface TransportListener {
    /**
     * onStart follows ClickDispatcher action 4; onStop follows any action code above 4.
     */
    void onStart();

    void onStop();
}
