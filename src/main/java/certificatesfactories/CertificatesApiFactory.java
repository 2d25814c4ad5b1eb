/*
 * Provider that leaves building the certificates API to CertificatesModule. At call time it passes
 * the module a Gson, an OkHttp client and the balancer call adapter factory, each taken from its
 * provider.
 */
package certificatesfactories;

import java.util.Objects;

import javax.inject.Provider;

import com.google.gson.Gson;

import api.interceptor.ApiBalancerCallAdapterFactory;
import certificatesmodule.CertificatesModule;
import okhttp3.OkHttpClient;
import ru.rt.video.app.certificates_core.api.ICertificatesApi;

/**
 * Provider of the certificates API: each get() builds one from the module and the current values
 * of the three providers.
 */
public final class CertificatesApiFactory implements Provider<ICertificatesApi> {
    public final CertificatesModule module;
    public final Provider<Gson> gsonProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<ApiBalancerCallAdapterFactory> callAdapterFactoryProvider;

    public CertificatesApiFactory(CertificatesModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ApiBalancerCallAdapterFactory> callAdapterFactoryProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    }

    @Override
    public ICertificatesApi get() {
        // Nothing is cached here. Each get() calls the module again, so each call builds a new
        // Retrofit service from whatever the three providers return at that moment.
        ICertificatesApi api = this.module.provideCertificatesApi(this.gsonProvider.get(), this.okHttpClientProvider.get(), this.callAdapterFactoryProvider.get());
        // A null from the module fails here with a NullPointerException and never reaches an
        // injection site.
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
