package app.error3;

/**
 *
 * Base class for errors that wrap another error and tell
 * whether the error is recoverable with {@link #isRecoverable()} method.
 *
 */

public abstract class RecoverableException extends Throwable {

    private final boolean isRecoverable;

    /**
     *
     * Create a {@link RecoverableException} with provided cause and parameter indicating
     * whether the exception is recoverable
     * @param cause -  the cause of the underlying error
     * @param isRecoverable - whether the error is recoverable
     *
     */
    public RecoverableException(Throwable cause, boolean isRecoverable) {
        // The cause may be null, because the no-argument subclass constructors pass null.
        super(cause);
        this.isRecoverable = isRecoverable;
    }

    public final boolean isRecoverable() {
        return isRecoverable;
    }

    @Override
    public String toString() {
        // Prints the class and the flag, but neither the message nor the cause.
        return this.getClass()  + ": isRecoverable = " + isRecoverable;
    }
}
