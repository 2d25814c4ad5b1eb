package release;

/**
 * Holds something that must be given back once its user is done with it.
 */
public interface Releasable {
    void release();
}
