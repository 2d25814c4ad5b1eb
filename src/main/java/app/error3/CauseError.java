package app.error3;

/**
 * Non-recoverable error wrapping another error.
 */
public final class CauseError extends RecoverableException {
    /**
     * Create a {@link CauseError} with provided cause
     *
     * @param throwable - nullable throwable
     */
    public CauseError(Throwable throwable) {
        // Reports non-recoverable whatever the cause, including a null one.
        super(throwable, false);
    }
}
