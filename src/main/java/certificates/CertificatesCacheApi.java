package certificates;

/**
 * The certificates cache as the app sees it: other parts ask it to drop what it holds.
 */
public interface CertificatesCacheApi {
    void emitClearEvent();
}
