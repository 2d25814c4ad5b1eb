// Stand-in for ExoPlayer's ExoPlaybackException (source, renderer or unexpected error).
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends PlaybackException {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public static final int TYPE_REMOTE = 3;

    public final int type;
    public final int rendererIndex;

    private ExoPlaybackException(int type, Throwable cause, int errorCode) {
        // The message is the cause's own; ExoPlayer instead builds it from the type, such as
        // Source error, so the messages differ.
        super(cause == null ? null : cause.getMessage(), cause, errorCode);
        this.type = type;
        this.rendererIndex = C.INDEX_UNSET;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause, ERROR_CODE_IO_UNSPECIFIED);
    }

    public static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause, ERROR_CODE_UNSPECIFIED);
    }

    public IOException getSourceException() {
        if (type != TYPE_SOURCE) throw new IllegalStateException();
        return (IOException) getCause();
    }

    public Exception getRendererException() {
        if (type != TYPE_RENDERER) throw new IllegalStateException();
        return (Exception) getCause();
    }

    public RuntimeException getUnexpectedException() {
        if (type != TYPE_UNEXPECTED) throw new IllegalStateException();
        return (RuntimeException) getCause();
    }
}
