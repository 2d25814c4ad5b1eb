/*
 * Builds the two certificates bindings. One is a Retrofit service for ICertificatesApi, assembled
 * from the injected Gson, OkHttp client and call adapter factory. The other is a CertificatesCache
 * that wraps that service. The factories in certificatesfactories call these methods.
 */
package certificatesmodule;

import com.google.gson.Gson;

import api.interceptor.ApiBalancerCallAdapterFactory;
import app.converter.ApiConverterFactory;
import certificates.CertificatesCache;
import certificates.CertificatesCacheApi;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import ru.rt.video.app.certificates_core.api.ICertificatesApi;
import views.ViewInflater;

/**
 * Provides the certificates API (Retrofit on the "api/v2/" base) and the cache built on it.
 */
public final class CertificatesModule {

    public final ICertificatesApi provideCertificatesApi(Gson gson, OkHttpClient okHttpClient, ApiBalancerCallAdapterFactory apiCallAdapterFactory) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(apiCallAdapterFactory, "apiCallAdapterFactory");
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL that lacks a trailing slash, and "api/v2/" ends with one.
        builder.baseUrl(Intrinsics.stringPlus(ViewInflater.formatBaseUrl("https://127.0.0.1/"), "api/v2/"));
        // Retrofit uses the first converter factory that accepts a type, and this is the only
        // converter factory added here.
        builder.converterFactories().add(new ApiConverterFactory(gson));
        builder.callAdapterFactories().add(apiCallAdapterFactory);
        builder.client(okHttpClient);
        return builder.build().create(ICertificatesApi.class);
    }

    public final CertificatesCacheApi provideCertificatesCache(ICertificatesApi certificatesApi) {
        Intrinsics.checkNotNullParameter(certificatesApi, "certificatesApi");
        return new CertificatesCache(certificatesApi);
    }
}
