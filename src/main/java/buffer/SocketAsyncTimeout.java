/*
 * Ties an okio async timeout to a socket: when the timeout fires, the socket is closed, and
 * timeout errors surface as SocketTimeoutException.
 */
package buffer;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends okio.AsyncTimeout {

    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override // okio.AsyncTimeout
    public IOException newTimeoutException(IOException cause) {
        // The "timeout" exception keeps the original I/O error as its cause when there is one.
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override // okio.AsyncTimeout
    public void timedOut() {
        try {
            // Closing the socket makes blocked reads or writes on it fail, which ends the
            // timed-out operation.
            this.socket.close();
        } catch (AssertionError e) {
            // Only the getsockname failure of some Android versions is logged; any other propagates.
            if (!(e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed"))) {
                throw e;
            }
            java.util.logging.Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + this.socket, (Throwable) e);
        } catch (Exception e2) {
            java.util.logging.Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + this.socket, (Throwable) e2);
        }
    }
}
