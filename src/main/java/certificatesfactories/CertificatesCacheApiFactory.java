/*
 * Provider of the certificates cache that takes the API from its provider on each get() and passes
 * it to CertificatesModule. The module constructs a new CertificatesCache on every call, so each
 * get() yields a separate cache.
 */
package certificatesfactories;

import java.util.Objects;

import javax.inject.Provider;

import certificates.CertificatesCacheApi;
import certificatesmodule.CertificatesModule;
import ru.rt.video.app.certificates_core.api.ICertificatesApi;

/**
 * Provider of the certificates cache, built by the module on the API of the given provider.
 */
public final class CertificatesCacheApiFactory implements Provider<CertificatesCacheApi> {
    public final CertificatesModule module;
    public final Provider<ICertificatesApi> certificatesApiProvider;

    public CertificatesCacheApiFactory(CertificatesModule module, Provider<ICertificatesApi> certificatesApiProvider) {
        this.module = module;
        this.certificatesApiProvider = certificatesApiProvider;
    }

    @Override
    public CertificatesCacheApi get() {
        CertificatesCacheApi cache = this.module.provideCertificatesCache(this.certificatesApiProvider.get());
        // A null from the module fails here with a NullPointerException instead of being injected.
        Objects.requireNonNull(cache, "Cannot return null from a non-@Nullable @Provides method");
        return cache;
    }
}
