/*
 * Indexes CA certificates by subject name so that OkHttp can find the CA that signed a given
 * certificate. The constructor groups the certificates into insertion-ordered sets, one per
 * subject. findByIssuerAndSignature looks up the set for the certificate's issuer name and returns
 * the first CA whose public key verifies the signature, or null. Equality and hash code depend
 * only on the map, so indexes built from the same certificates in a different order compare equal.
 */
package certificates2;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class BasicTrustRootIndex implements okhttp3.internal.tls.TrustRootIndex {
    public final Map<X500Principal, Set<X509Certificate>> caCertsBySubject;

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map map = new LinkedHashMap();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal x500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(x500Principal, "caCert.subjectX500Principal");
            Object obj = map.get(x500Principal);
            // Several CAs may share one subject name, and each is kept so the lookup can try them
            // all; the same certificate passed twice collapses into one set entry.
            if (obj == null) {
                obj = new LinkedHashSet();
                map.put(x500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
        this.caCertsBySubject = map;
    }

    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof BasicTrustRootIndex) && Intrinsics.areEqual(((BasicTrustRootIndex) obj).caCertsBySubject, this.caCertsBySubject));
    }

    public int hashCode() {
        return this.caCertsBySubject.hashCode();
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Object obj;
        Set<X509Certificate> set = this.caCertsBySubject.get(cert.getIssuerX500Principal());
        // An issuer name with no CA returns null without any signature check.
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            X509Certificate caCert = (X509Certificate) obj;
            try {
                // verify throws when the signature does not match this key, so the loop stops only
                // at a CA whose key verifies the certificate; if none does, obj ends as null.
                cert.verify(caCert.getPublicKey());
                break;
            } catch (Exception e) {
                // not signed by this CA certificate, try the next one
            }
        }
        return (X509Certificate) obj;
    }
}
