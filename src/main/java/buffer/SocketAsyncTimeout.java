package buffer;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {

    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override // buffer.AsyncTimeout
    public IOException newTimeoutException(IOException cause) {
        // Keeps the given IOException as the cause when there is one.
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override // buffer.AsyncTimeout
    public void timedOut() {
        try {
            // Closing the socket makes blocked reads and writes on it fail.
            this.socket.close();
        } catch (AssertionError e) {
            // Only assertions the helper accepts are logged; any other propagates.
            if (!CheckPurchaseAction.isIgnorableAssertion(e)) {
                throw e;
            }
            ResumeSessionAction.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, (Throwable) e);
        } catch (Exception e2) {
            // Other failures to close are logged and never rethrown.
            ResumeSessionAction.logger.log(Level.WARNING, "Failed to close timed out socket " + this.socket, (Throwable) e2);
        }
    }
}
