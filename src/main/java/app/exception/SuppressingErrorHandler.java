/*
 * Records the second throwable as suppressed on the first via Throwable.addSuppressed.
 */
package app.exception;

import platform.ErrorHandler;

public class SuppressingErrorHandler extends ErrorHandler {
    @Override
    public void suppress(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }
}
