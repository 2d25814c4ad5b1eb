/*
 * Unchecked exception holding only a message; a null message is rejected after the superclass
 * constructor runs.
 */
package app.error;

import app.network.errors.WrappedRuntimeException;

import kotlin.jvm.internal.Intrinsics;

public final class ApiException extends WrappedRuntimeException {
    public ApiException(String message) {
        super(message, null, 2);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
