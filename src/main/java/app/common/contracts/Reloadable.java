package app.common.contracts;

/**
 * Something whose content can be reloaded.
 */
public interface Reloadable {
    /**
     * Reloads the content.
     */
    void reload();
}
