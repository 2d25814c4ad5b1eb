package app.error3;

/**
 * Recoverable error wrapping another error.
 */
public final class WrappedError extends RecoverableException {
    /**
     * Create a {@link WrappedError} with provided cause
     *
     * @param cause the cause of the underlying error
     */
    public WrappedError(Throwable cause) {
        // Always reports itself as recoverable, whatever the wrapped cause is.
        super(cause, true);
    }
}
