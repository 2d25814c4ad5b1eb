/*
 * Builds one of two Retrofit-based payment network objects on each get(), chosen by the kind fixed
 * at construction. Both paths pull an OkHttp client and a call adapter factory from their
 * providers, null-check them, and wrap a Gson instance with a Date deserializer in the JSON
 * converter factory. Kind 0 finishes the Retrofit builder and returns the created bank API proxy.
 * Any other kind hands the unfinished builder and the client to a new one-shot API call object.
 * Nothing is cached here, so each get() builds afresh unless the caller wraps this provider.
 */
package app.payment;

import apicall.OneShotApiCall;

import api.interceptor.CoroutineCallAdapterFactory;

import json.converter.JsonConverterFactory;

import okhttp3.OkHttpClient;

import java.util.Date;
import java.util.Objects;

import modules.AppModule;

import ru.rt.video.app.payment.api.api.IRemoteBankApi;
import ru.rt.video.app.payment.api.utils.DateTimeDeserializer;

import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class BankApiProvider implements javax.inject.Provider {
    // 0 creates the bank API, any other value the one-shot API call
    public final int kind;
    public final AppModule appModule;
    /**
     * Queried on every get(); whether the same client comes back depends on the provider passed
     * in.
     */
    public final javax.inject.Provider<OkHttpClient> okHttpClientProvider;
    public final javax.inject.Provider<CoroutineCallAdapterFactory> apiCallAdapterFactoryProvider;

    /**
     * Every kind stores the same three dependencies; only the kind steers what get() builds.
     */
    public BankApiProvider(AppModule appModule, javax.inject.Provider<OkHttpClient> provider, javax.inject.Provider<CoroutineCallAdapterFactory> provider2, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.appModule = appModule;
            this.okHttpClientProvider = provider;
            this.apiCallAdapterFactoryProvider = provider2;
            return;
        }
        this.appModule = appModule;
        this.okHttpClientProvider = provider;
        this.apiCallAdapterFactoryProvider = provider2;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
            {
                OkHttpClient okHttpClient = this.okHttpClientProvider.get();
                CoroutineCallAdapterFactory apiCallAdapterFactory = this.apiCallAdapterFactoryProvider.get();
                // The module is only null-checked; neither branch reads anything from it.
                Objects.requireNonNull(appModule);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiCallAdapterFactory, "apiCallAdapterFactory");
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Response Date fields go through DateTimeDeserializer instead of Gson's default
                // date parsing.
                gsonBuilder.registerTypeAdapter(Date.class, new DateTimeDeserializer());
                Gson create = gsonBuilder.create();
                Retrofit.Builder builder = new Retrofit.Builder();
                // Retrofit's build() throws when no base URL is set, so this path sets one before
                // building.
                builder.baseUrl("https://127.0.0.1/");
                JsonConverterFactory gsonConverterFactory = new JsonConverterFactory(create);
                builder.converterFactories().add(gsonConverterFactory);
                builder.callAdapterFactories().add(apiCallAdapterFactory);
                builder.client(okHttpClient);
                // create() returns a dynamic proxy implementing IRemoteBankApi; the check below
                // confirms it is non-null before the cast.
                Object create2 = builder.build().create(IRemoteBankApi.class);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(create2, "Builder()\n            .baseUrl(ApiModule.FAKE_BASE_URL)\n            .addConverterFactory(JsonConverterFactory(gson))\n            .addCallAdapterFactory(apiCallAdapterFactory)\n            .client(okHttpClient)\n            .build().create(IRemoteBankApi::class.java)");
                return (IRemoteBankApi) create2;
            }
            default:
            {
                AppModule appModule2 = this.appModule;
                OkHttpClient httpClient = this.okHttpClientProvider.get();
                CoroutineCallAdapterFactory apiCallAdapterFactory2 = this.apiCallAdapterFactoryProvider.get();
                Objects.requireNonNull(appModule2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(httpClient, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiCallAdapterFactory2, "apiCallAdapterFactory");
                GsonBuilder gsonBuilder2 = new GsonBuilder();
                gsonBuilder2.registerTypeAdapter(Date.class, new DateTimeDeserializer());
                Gson create3 = gsonBuilder2.create();
                // No base URL, client or build() here: the builder stays open and OneShotApiCall
                // receives the client separately.
                Retrofit.Builder builder2 = new Retrofit.Builder();
                JsonConverterFactory gsonConverterFactory2 = new JsonConverterFactory(create3);
                builder2.converterFactories().add(gsonConverterFactory2);
                builder2.callAdapterFactories().add(apiCallAdapterFactory2);
                return new OneShotApiCall(builder2, httpClient);
            }
        }
    }
}
