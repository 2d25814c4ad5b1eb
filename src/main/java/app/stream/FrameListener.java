/*
 * Callback contract for HTTP/2 frame events on a stream: incoming data, header blocks and stream
 * resets, each tagged with its stream id; DEFAULT is a shared NoOpFrameListener instance.
 */
package app.stream;

import okio.BufferedSource;

import java.io.IOException;
import java.util.List;

public interface FrameListener {
    FrameListener DEFAULT = new NoOpFrameListener();
    boolean readData(int streamId, BufferedSource source, int byteCount, boolean inFinished) throws IOException;

    boolean onHeaders(int streamId, List<okhttp3.internal.http2.Header> requestHeaders);

    boolean onHeadersFlagged(int streamId, List<okhttp3.internal.http2.Header> requestHeaders, boolean inFinished);

    void onRstStream(int streamId, okhttp3.internal.http2.ErrorCode errorCode);
}
