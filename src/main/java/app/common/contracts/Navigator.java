package app.common.contracts;

/**
 * Common navigator interface.
 */
public interface Navigator {
    /**
     * Open section.
     */
    void openSection(String section);
    /**
     * Open URL.
     */
    void openUrl(String url);

    void close();
}
