package app.error3;

/**
 * Non-recoverable error.
 */

public final class DefaultError extends RecoverableException {

    /**
     * Create a {@link DefaultError} with provided cause
     *
     * @param cause the cause of the underlying error
     */
    public DefaultError(Throwable cause) {
        super(cause, false);
    }

    public DefaultError() {
        // Leaves the cause null, and the error still reports itself as non-recoverable.
        this(null);
    }
}
