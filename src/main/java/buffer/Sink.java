/*
 * Declares a byte destination that takes counted bytes from an okio Buffer, can be flushed and
 * closed, and exposes a timeout.
 */
package buffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    @Override // java.io.Flushable
    void flush() throws IOException;

    okio.Timeout timeout();

    void write(okio.Buffer source, long byteCount) throws IOException;
}
