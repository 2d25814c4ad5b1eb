package player.controls;

/**
 * Обновление состояния контрола.
 */
public interface Refreshable {

    /**
     * Called through NotifyInvoker on each element of a notified set.
     */
    void refresh();
}
