/*
 * Wraps a cause together with a flag that says whether the original request may be retried. Both
 * are set in the constructor and cannot change afterwards.
 */
package app.network.errors;

public final class RetryableException extends Exception {
    private final boolean canRetryOriginalRequest;

    public RetryableException(Throwable cause, boolean canRetryOriginalRequest) {
        super(cause);
        this.canRetryOriginalRequest = canRetryOriginalRequest;
    }

    public final boolean getCanRetryOriginalRequest() {
        return this.canRetryOriginalRequest;
    }
}
