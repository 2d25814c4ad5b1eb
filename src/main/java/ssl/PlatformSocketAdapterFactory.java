/*
 * Factory that accepts sockets whose class lives under a package prefix, then builds a
 * BaseSocketAdapter from the nearest class in the socket's hierarchy named OpenSSLSocketImpl.
 */
package ssl;

import kotlin.jvm.internal.Intrinsics;

import app.regex.StringUtils;

import text.StringBuilders;

import javax.net.ssl.SSLSocket;

public final class PlatformSocketAdapterFactory implements DelegatingSocketAdapter.SocketAdapterFactory {
    public final String packagePrefix;

    public PlatformSocketAdapterFactory(String packagePrefix) {
        this.packagePrefix = packagePrefix;
    }

    @Override // ssl.DelegatingSocketAdapter.SocketAdapterFactory
    public boolean isSupported(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        // A '.' is appended to the prefix, so prefix "a.b" matches class "a.b.Impl" but not
        // "a.bc.Impl".
        return StringUtils.startsWith(sslSocket.getClass().getName(), StringBuilders.appendAndClose(new StringBuilder(), this.packagePrefix, '.'), false, 2);
    }

    @Override // ssl.DelegatingSocketAdapter.SocketAdapterFactory
    public SocketAdapter create(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Class cls = sslSocket.getClass();
        // Walks up the superclasses; reaching the top of the hierarchy without a match throws
        // AssertionError naming the socket's class.
        while (true) {
            BaseSocketAdapter.Companion companion = BaseSocketAdapter.companion;
            if (Intrinsics.areEqual(cls.getSimpleName(), "OpenSSLSocketImpl")) {
                Intrinsics.checkNotNull(cls);
                return new BaseSocketAdapter(cls);
            }
            cls = cls.getSuperclass();
            if (cls == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + sslSocket.getClass());
            }
        }
    }
}
