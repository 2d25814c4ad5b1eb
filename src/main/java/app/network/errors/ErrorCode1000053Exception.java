/*
 * Error-code exception whose code is always fixed at 1000053.
 */
package app.network.errors;

public final class ErrorCode1000053Exception extends ErrorCodeException {
    public ErrorCode1000053Exception() {
        super(1000053);
    }
}
