/*
 * Initialization failure that carries a user-facing title (returned by getMessage), a subtitle and
 * a PlaybackErrorType. AppInitializer.mapError creates it, and InitStepMapper kind 3 passes an
 * existing one through unchanged. All three constructor arguments must be non-null.
 */
package app.presenter.actions;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.PlaybackErrorType;

public final class InitException extends Throwable {
    private final String additionalMessage;
    private final PlaybackErrorType errorType;
    private final String message;

    public InitException(String message, String additionalMessage, PlaybackErrorType errorType) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(additionalMessage, "additionalMessage");
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        this.message = message;
        this.additionalMessage = additionalMessage;
        this.errorType = errorType;
    }

    public final String getAdditionalMessage() {
        return this.additionalMessage;
    }

    public final PlaybackErrorType getErrorType() {
        return this.errorType;
    }

    /**
     * Returns the stored title; the superclass constructor is called without a message.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
