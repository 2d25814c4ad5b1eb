package app.stream;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    /**
     * The message embeds the error code, for example "stream was reset: " followed by the code's
     * string form.
     */
    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
