/*
 * Supplies, by variant, one of three objects built from two generic providers: a Retrofit-backed
 * IIpApi implementation, an IpInfoRepository wrapping that API, or a SpyUrlFilter over the session
 * store and API log buffer. Each get() builds a new object, and the providers must yield the types
 * the variant expects or the casts throw.
 */
package app.di3;

import com.google.gson.Gson;
import app.rating.IpInfoRepository;
import javax.inject.Provider;
import app.log.ApiLogBuffer;
import okhttp3.OkHttpClient;
import app.session2.SessionStore;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.rt.video.app.api.IIpApi;
import app.spylog.SpyUrlFilter;
import app.util4.MemoryPolicyHelper;

public final class ServiceProvider implements Provider {
    public final int variant;

    // Both providers hold different dependencies depending on the variant.
    public final HttpClientFactory module;
    public final Provider<?> gsonProvider;
    public final Provider<?> okHttpClientProvider;

    public ServiceProvider(HttpClientFactory module,
                           Provider<?> gsonProvider,
                           Provider<?> okHttpClientProvider,
                           int variant) {
        this.variant = variant;
        if (variant != 1) {
            if (variant != 2) {
                this.module = module;
                this.gsonProvider = gsonProvider;
                this.okHttpClientProvider = okHttpClientProvider;
                return;
            } else {
                this.module = module;
                this.gsonProvider = gsonProvider;
                this.okHttpClientProvider = okHttpClientProvider;
                return;
            }
        }
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Variant 0 expects Gson and an OkHttpClient, variant 1 an IIpApi and a MemoryPolicyHelper,
     * and any other value a SessionStore and an ApiLogBuffer.
     */
    @Override
    public Object get() {
        switch (variant) {
            case 0:
                {
                    Gson gson = (Gson) gsonProvider.get();
                    OkHttpClient okHttpClient = (OkHttpClient) okHttpClientProvider.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("http://ip-api.com/");
                    builder.addConverterFactory(GsonConverterFactory.create(gson));
                    // create() without a scheduler gives observables that run the call on the
                    // subscribing thread, so callers choose the threading.
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    builder.client(okHttpClient);
                    // The fixed base URL ends in a slash, as Retrofit requires. Callers receive
                    // the interface proxy, not the Retrofit object.
                    return builder.build().create(IIpApi.class);
                }
            case 1:
                {
                    IIpApi ipApi = (IIpApi) gsonProvider.get();
                    MemoryPolicyHelper memoryPolicyHelper = (MemoryPolicyHelper) okHttpClientProvider.get();
                    return new IpInfoRepository(ipApi, memoryPolicyHelper);
                }
            default:
                {
                    SessionStore preferences = (SessionStore) gsonProvider.get();
                    ApiLogBuffer logApiManager = (ApiLogBuffer) okHttpClientProvider.get();
                    return new SpyUrlFilter(preferences, logApiManager);
                }
        }
    }
}
