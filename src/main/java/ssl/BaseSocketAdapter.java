/*
 * Configures TLS on SSL sockets of one given class by calling its methods through reflection. The
 * constructor looks the methods up once. configureTls turns on session tickets, sets the SNI host
 * name and offers the ALPN protocols, and getSelectedProtocol reads back the protocol the
 * handshake chose. Sockets of any other class are left untouched, and their protocol is reported
 * as null.
 */
package ssl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

/**
 * TLS setup for the platform's own SSL sockets (the OpenSSL-backed ones), reached by reflection:
 * session tickets, SNI host name and ALPN protocols.
 */
public class BaseSocketAdapter implements SocketAdapter {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    private final Class<? super SSLSocket> sslSocketClass;
    private final Method setUseSessionTickets;
    private final Method setHostname;
    private final Method getAlpnSelectedProtocol;
    private final Method setAlpnProtocols;

    public BaseSocketAdapter(Class<? super SSLSocket> sslSocketClass) {
        this.sslSocketClass = sslSocketClass;
        try {
            // getDeclaredMethod finds only a method declared on this exact class, while the other
            // three lookups use getMethod, which also finds inherited public methods. A class
            // lacking any of them fails construction with IllegalStateException.
            this.setUseSessionTickets = sslSocketClass.getDeclaredMethod("setUseSessionTickets", Boolean.TYPE);
            this.setHostname = sslSocketClass.getMethod("setHostname", String.class);
            this.getAlpnSelectedProtocol = sslSocketClass.getMethod("getAlpnSelectedProtocol");
            this.setAlpnProtocols = sslSocketClass.getMethod("setAlpnProtocols", byte[].class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Unexpected SSL socket class " + sslSocketClass.getName(), e);
        }
    }

    @Override
    public boolean isSupported(SSLSocket sslSocket) {
        return this.sslSocketClass.isInstance(sslSocket);
    }

    @Override
    public boolean supportsTls() {
        return true;
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        // isSupported is an instance check against the constructor's class, which keeps the cached
        // Method objects valid for this socket.
        if (!isSupported(sslSocket)) {
            return;
        }
        try {
            this.setUseSessionTickets.invoke(sslSocket, true);
            // Without a host name no SNI is sent; session tickets and ALPN are configured all the
            // same.
            if (hostname != null) {
                this.setHostname.invoke(sslSocket, hostname);
            }
            // ALPN expects the wire format, where each protocol name is preceded by its length
            // byte. For example, [h2, http/1.1] becomes 2, 'h', '2', 8, then the eight bytes of
            // http/1.1.
            this.setAlpnProtocols.invoke(sslSocket, (Object) Platform.Companion.concatLengthPrefixed(protocols));
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        if (!isSupported(sslSocket)) {
            return null;
        }
        try {
            byte[] alpn = (byte[]) this.getAlpnSelectedProtocol.invoke(sslSocket);
            // The chosen protocol arrives as raw bytes (the two bytes of h2 give "h2"), and a null
            // array gives null.
            return alpn == null ? null : new String(alpn, StandardCharsets.UTF_8);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // A socket that is not connected yet has no SSL session to ask.
            Throwable cause = e.getCause();
            if (cause instanceof NullPointerException && "ssl == null".equals(cause.getMessage())) {
                return null;
            }
            throw new AssertionError(e);
        }
    }
}
