/*
 * SocketAdapter that defers to one adapter, which the factory creates for the first supported
 * socket and which is reused afterwards. While no delegate exists, getSelectedProtocol returns
 * null and configureTls does nothing. Support checks go to the factory directly.
 */
package ssl;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Protocol;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final SocketAdapterFactory socketAdapterFactory;

    public interface SocketAdapterFactory {
        SocketAdapter create(SSLSocket sSLSocket);

        boolean isSupported(SSLSocket sSLSocket);
    }

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        this.socketAdapterFactory = socketAdapterFactory;
    }

    @Override // ssl.SocketAdapter
    public boolean isSupported(SSLSocket sslSocket) {
        return this.socketAdapterFactory.isSupported(sslSocket);
    }

    @Override // ssl.SocketAdapter
    public boolean supportsTls() {
        // Reports TLS support unconditionally, even before any delegate exists.
        return true;
    }

    @Override // ssl.SocketAdapter
    public String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter delegate = getDelegate(sslSocket);
        if (delegate != null) {
            return delegate.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override // ssl.SocketAdapter
    public void configureTls(SSLSocket sslSocket, String str, List<? extends Protocol> protocols) {
        SocketAdapter delegate = getDelegate(sslSocket);
        if (delegate != null) {
            delegate.configureTls(sslSocket, str, protocols);
        }
    }

    // Lazily creates the delegate the first time a supported socket is seen.
    public final synchronized SocketAdapter getDelegate(SSLSocket sSLSocket) {
        // The factory is asked only while no delegate exists; once set, the same delegate serves
        // later sockets without a new support check. synchronized keeps concurrent first calls
        // from creating two delegates.
        if (this.delegate == null && this.socketAdapterFactory.isSupported(sSLSocket)) {
            this.delegate = this.socketAdapterFactory.create(sSLSocket);
        }
        return this.delegate;
    }
}
