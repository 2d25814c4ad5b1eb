/*
 * Unchecked failure exception holding just a message, which must not be null.
 */
package app.error;

import app.network.errors.WrappedRuntimeException;

import kotlin.jvm.internal.Intrinsics;

public final class ApiFailureException extends WrappedRuntimeException {
    public ApiFailureException(String message) {
        super(message, null, 2);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
