package errors;

/** A bank card the bank did not validate; the message is meant for the user. */
public final class BankCardValidationException extends Exception {
    public BankCardValidationException(String message) {
        super(message);
    }
}
