/*
 * Checked exception that holds another throwable as its cause.
 */
package app.network.errors;

public final class WrappedCheckedException extends Exception {
    public WrappedCheckedException(Throwable e) {
        super(e);
    }
}
