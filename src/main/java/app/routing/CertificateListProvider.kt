package app.routing

import java.security.cert.X509Certificate

class CertificateListProvider(
    private val registerAction: RegisterAction,
) : () -> List<X509Certificate> {

    /**
     * Throws if certificates is null or any entry is not an X509Certificate.
     */
    override fun invoke() = registerAction.certificates!!.certificateList()
        .map { it as X509Certificate }

}
