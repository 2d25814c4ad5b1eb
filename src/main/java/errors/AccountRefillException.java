package errors;

/** An account refill the server refused; the message is meant for the user. */
public final class AccountRefillException extends Exception {
    public AccountRefillException(String message) {
        super(message);
    }
}
