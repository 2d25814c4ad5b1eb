/*
 * Exposes the certificates cache, which CertificatesComponent builds lazily on first request.
 */
package app.certificates;

import certificates.CertificatesCacheApi;

public interface CertificatesProvider {
   CertificatesCacheApi getCertificates();
}
