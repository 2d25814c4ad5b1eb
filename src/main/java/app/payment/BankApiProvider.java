package app.payment;

import apicall.OneShotApiCall;

import calladapter.ApiCallAdapterFactory;

import converter.ApiResponseConverterFactory;

import en.b0_2;

import java.util.Date;
import java.util.Objects;

import modules.AppModule;

import ru.rt.video.app.payment.api.api.IRemoteBankApi;
import ru.rt.video.app.payment.api.utils.DateTimeDeserializer;

import network.coroutines.z_2;

import xa.j_2;
import xa.k_2;

public final class BankApiProvider implements vl.a_2 {
    // 0 creates the bank API, any other value the one-shot API call
    public final int kind;
    public final AppModule appModule;
    public final vl.a_2<b0_2> okHttpClientProvider;
    public final vl.a_2<ApiCallAdapterFactory> apiCallAdapterFactoryProvider;

    /**
     * Both branches store the same three values. The kind decides only what get() builds.
     */
    public BankApiProvider(AppModule appModule, vl.a_2<b0_2> provider, vl.a_2<ApiCallAdapterFactory> provider2, int kind) {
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
        // Every call builds a fresh Gson instance and builder; nothing is cached here. Sharing a
        // single instance depends on the wrapping the caller applies.
        switch (this.kind) {
            case 0:
            {
                AppModule appModule = this.appModule;
                b0_2 okHttpClient = this.okHttpClientProvider.get();
                ApiCallAdapterFactory apiCallAdapterFactory = this.apiCallAdapterFactoryProvider.get();
                Objects.requireNonNull(appModule);
                a8.e_2.k(okHttpClient, "okHttpClient");
                a8.e_2.k(apiCallAdapterFactory, "apiCallAdapterFactory");
                k_2 gsonBuilder = new k_2();
                // All Date fields in responses go through DateTimeDeserializer. Dates in any other
                // format fail there.
                gsonBuilder.b(Date.class, new DateTimeDeserializer());
                j_2 create = gsonBuilder.a();
                z_2.b_2 builder = new z_2.b_2();
                // The builder needs a base URL before it can build. This loopback address is only
                // a placeholder, so any relative endpoint path in IRemoteBankApi would resolve
                // against 127.0.0.1.
                builder.a("https://127.0.0.1/");
                ApiResponseConverterFactory gsonConverterFactory = new ApiResponseConverterFactory(create);
                builder.d.add(gsonConverterFactory);
                builder.e.add(apiCallAdapterFactory);
                builder.b = okHttpClient;
                Object create2 = builder.b().b(IRemoteBankApi.class);
                a8.e_2.h(create2, "Builder()\n            .baseUrl(ApiModule.FAKE_BASE_URL)\n            .addConverterFactory(ApiResponseConverterFactory(gson))\n            .addCallAdapterFactory(apiCallAdapterFactory)\n            .client(okHttpClient)\n            .build().create(IRemoteBankApi::class.java)");
                return (IRemoteBankApi) create2;
            }
            default:
            {
                AppModule appModule2 = this.appModule;
                // For kind 1 this is the provider BankCardComponent passes, which supplies the
                // getOkHttpClient() client.
                b0_2 httpClient = this.okHttpClientProvider.get();
                ApiCallAdapterFactory apiCallAdapterFactory2 = this.apiCallAdapterFactoryProvider.get();
                Objects.requireNonNull(appModule2);
                a8.e_2.k(httpClient, "httpClient");
                a8.e_2.k(apiCallAdapterFactory2, "apiCallAdapterFactory");
                k_2 gsonBuilder2 = new k_2();
                gsonBuilder2.b(Date.class, new DateTimeDeserializer());
                j_2 create3 = gsonBuilder2.a();
                // No base URL is set and build() is never called. OneShotApiCall receives the
                // unbuilt builder together with the client.
                z_2.b_2 builder2 = new z_2.b_2();
                ApiResponseConverterFactory gsonConverterFactory2 = new ApiResponseConverterFactory(create3);
                builder2.d.add(gsonConverterFactory2);
                builder2.e.add(apiCallAdapterFactory2);
                return new OneShotApiCall(builder2, httpClient);
            }
        }
    }
}
