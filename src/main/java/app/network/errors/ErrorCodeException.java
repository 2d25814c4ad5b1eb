/*
 * IOException that carries an integer error code, set once in the constructor and then only
 * readable.
 */
package app.network.errors;

import java.io.IOException;

public class ErrorCodeException extends IOException {
    private final int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
