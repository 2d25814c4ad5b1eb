package app.error3;

/**
 * Recoverable error.
 */

public final class RetryableError extends RecoverableException {

    /**
     * Create a {@link RetryableError} with provided cause
     *
     * @param cause the cause of the underlying error
     */
    public RetryableError(Throwable cause) {
        super(cause, true);
    }

    public RetryableError(){
      // Leaves the cause null, and the error still reports itself as recoverable.
      this(null);
    }

}
