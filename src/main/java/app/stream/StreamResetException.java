/*
 * IOException for a reset HTTP/2 stream that keeps the ErrorCode and includes it in the message.
 */
package app.stream;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final okhttp3.internal.http2.ErrorCode errorCode;

    public StreamResetException(okhttp3.internal.http2.ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
