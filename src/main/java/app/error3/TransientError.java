package app.error3;

/**
 * Recoverable error.
 */

public final class TransientError extends RecoverableException {

    /**
     * Create a {@link TransientError} with provided cause
     *
     * @param cause the cause of the underlying error
     */
    public TransientError(Throwable cause) {
        super(cause, true);
    }

    public TransientError() {
        // Leaves the cause null, and the error still reports itself as recoverable.
        this(null);
    }
}
