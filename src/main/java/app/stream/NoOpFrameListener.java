package app.stream;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;

/**
 * FrameListener.DEFAULT: takes no interest in any stream. Data is skipped, and every callback that
 * answers asks for the stream to be cancelled.
 */
public final class NoOpFrameListener implements FrameListener {
    @Override
    public boolean readData(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException {
        source.skip(byteCount);
        return true;
    }

    @Override
    public boolean onHeaders(int streamId, List<Header> requestHeaders) {
        return true;
    }

    @Override
    public boolean onHeadersFlagged(int streamId, List<Header> requestHeaders, boolean inFinished) {
        return true;
    }

    @Override
    public void onRstStream(int streamId, ErrorCode errorCode) {
    }
}
