/*
 * Unchecked exception that pairs a message with a cause and returns both through its own fields,
 * not through the base class state.
 */
package app.network.errors;

public class WrappedRuntimeException extends RuntimeException {
    private final Throwable cause;
    private final String message;

    public WrappedRuntimeException(String message, Throwable cause) {
        // The base class gets the cause too, but getMessage returns the given message, even when
        // that message is null.
        super(cause);
        this.message = message;
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    // Ignores the given throwable and keeps no cause.
    public WrappedRuntimeException(String message, Throwable e, int mask) {
        super((Throwable) null);
        this.message = message;
        this.cause = null;
    }
}
