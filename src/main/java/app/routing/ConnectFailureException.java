/*
 * Unchecked exception that gathers the IOExceptions from repeated connection attempts. The first
 * one becomes the cause and never changes. Each later one is passed with the first to
 * addSuppressed and then becomes the last.
 */
package app.routing;

import app.mvp2.CoroutineUtilsKt;

import java.io.IOException;

public final class ConnectFailureException extends RuntimeException {
    private final IOException firstConnectException;
    private IOException lastConnectException;

    public ConnectFailureException(IOException ioException) {
        super(ioException);
        this.firstConnectException = ioException;
        this.lastConnectException = ioException;
    }

    public final IOException getFirstConnectException() {
        return this.firstConnectException;
    }

    public final IOException getLastConnectException() {
        return this.lastConnectException;
    }

    public final void addConnectException(IOException e) {
        CoroutineUtilsKt.addSuppressed(this.firstConnectException, e);
        this.lastConnectException = e;
    }
}
