/*
 * A checked exception that demands a non-null message, keeps it in its own field and returns that
 * field from getMessage.
 */
package app.error2;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends Exception {
    private final String message;

    public MessageException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }
}
