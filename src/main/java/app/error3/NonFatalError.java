package app.error3;

/**
 * Recoverable error.
 */

public final class NonFatalError extends RecoverableException {

    /**
     * Create a {@link NonFatalError} with provided cause
     *
     * @param cause the cause of the underlying error
     */
    public NonFatalError(Throwable cause) {
        super(cause, true);
    }

    public NonFatalError() {
        // Leaves the cause null, and the error still reports itself as recoverable.
        this(null);
    }
}
