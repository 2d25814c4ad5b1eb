/*
 * Returns the connection's TLS peer certificates cast to X509Certificate; throws when there is no
 * handshake.
 */
package app.routing

import java.security.cert.X509Certificate

class CertificateListProvider(
    private val registerAction: okhttp3.Connection,
) : () -> List<X509Certificate> {

    override fun invoke() = registerAction.handshake()!!.peerCertificates
        .map { it as X509Certificate }

}
