/*
 * Contract for per-socket TLS helpers: report support, configure TLS with a protocol list, and
 * read the selected protocol.
 */
package ssl;

import okhttp3.Protocol;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    void configureTls(SSLSocket sSLSocket, String str, List<? extends Protocol> list);

    String getSelectedProtocol(SSLSocket sSLSocket);

    boolean isSupported(SSLSocket sSLSocket);

    boolean supportsTls();
}
