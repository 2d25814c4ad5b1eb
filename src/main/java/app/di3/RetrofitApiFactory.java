/*
 * Creates a Retrofit service for the token API from a Gson instance, an OkHttp client and a
 * call-adapter factory, picking the service interface by switchId. Both branches set up Retrofit
 * the same way: the base URL from ViewInflater.formatBaseUrl plus an api/v2/ path, a converter
 * wrapping the Gson, the injected call adapter and the client. Only the adapter's cast and the
 * interface passed to create differ. Every get() call builds a new Retrofit instance and a new
 * service proxy.
 */
package app.di3;

import okhttp3.OkHttpClient;

import java.util.Objects;

import component.AppComponent;
import app.converter.ApiConverterFactory;
import api.interceptor.ApiBalancerCallAdapterFactory;
import api.interceptor.CoroutineCallAdapterFactory;
import ru.rt.video.app.api.CoroutineUpdateTokenApi;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.api.UpdateTokenApi;
import views.ViewInflater;
import retrofit2.Retrofit;

/**
 * switchId 0 creates the CoroutineUpdateTokenApi, any other value the UpdateTokenApi.
 */
public final class RetrofitApiFactory implements javax.inject.Provider {
  /**
   * 0 selects CoroutineUpdateTokenApi with the ApiBalancerCallAdapterFactory. Every other value
   * selects UpdateTokenApi and expects the provider to hand out a CoroutineCallAdapterFactory.
   */
  public final int switchId;

  public final AppComponent module;

  public final javax.inject.Provider<com.google.gson.Gson> gson;

  public final javax.inject.Provider<OkHttpClient> okHttpClient;

  public final javax.inject.Provider<ApiBalancerCallAdapterFactory> apiCallAdapterFactory;

  public RetrofitApiFactory(AppComponent module, javax.inject.Provider gson,
      javax.inject.Provider okHttpClient,
      javax.inject.Provider apiCallAdapterFactory, int switchId) {
    this.switchId = switchId;
    // Both branches store the same fields, so the id only matters in get().
    if (switchId == 1) {
      this.module = module;
      this.gson = gson;
      this.okHttpClient = okHttpClient;
      this.apiCallAdapterFactory = apiCallAdapterFactory;
    } else {
      this.module = module;
      this.gson = gson;
      this.okHttpClient = okHttpClient;
      this.apiCallAdapterFactory = apiCallAdapterFactory;
    }
  }

  @Override
  public Object get() {
    Object object;
    switch (switchId) {
      case 0:  {
        AppComponent module = this.module;
        com.google.gson.Gson gson = this.gson.get();
        OkHttpClient okHttpClient = this.okHttpClient.get();
        ApiBalancerCallAdapterFactory apiCallAdapterFactory = this.apiCallAdapterFactory.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiCallAdapterFactory, "apiCallAdapterFactory");
        Retrofit.Builder builder = new Retrofit.Builder();
        int apiVersion = IRemoteApi.API_VERSION;
        // Retrofit needs a base URL ending in a slash. Appending "api/v2/" guarantees that ending,
        // and the service's relative paths resolve under it.
        builder.baseUrl(kotlin.jvm.internal.Intrinsics.stringPlus(ViewInflater.formatBaseUrl("https://127.0.0.1/"), "api/v2/"));
        ApiConverterFactory converterFactory = new ApiConverterFactory(gson);
        // Appends to the builder's own converter list. Converters are consulted in list order when
        // bodies are read and written.
        builder.converterFactories().add(converterFactory);
        builder.callAdapterFactories().add(apiCallAdapterFactory);
        builder.client(okHttpClient);
        // create returns a proxy whose methods issue calls through the client and adapter set
        // above. The check that follows fails only if the proxy is null, and its long string
        // serves only as the error message.
        object = builder.build().create(CoroutineUpdateTokenApi.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(object, "Builder()\n            .baseUrl(IRemoteApi.createApiUrl(\"https://127.0.0.1/\"))\n            .addConverterFactory(ApiResponseConverterFactory(gson))\n            .addCallAdapterFactory(apiCallAdapterFactory)\n            .client(okHttpClient)\n            .build()\n            .create(CoroutineUpdateTokenApi::class.java)");
        break;
      }
      default:  {
        AppComponent module = this.module;
        com.google.gson.Gson gson = this.gson.get();
        OkHttpClient okHttpClient = this.okHttpClient.get();
        // The cast through Object compiles past the unrelated declared type. If the provider
        // yields anything other than a CoroutineCallAdapterFactory, get() throws
        // ClassCastException.
        CoroutineCallAdapterFactory apiCallAdapterFactory =
            (CoroutineCallAdapterFactory) (Object) this.apiCallAdapterFactory.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiCallAdapterFactory, "apiCallAdapterFactory");
        Retrofit.Builder builder = new Retrofit.Builder();
        int apiVersion = IRemoteApi.API_VERSION;
        builder.baseUrl(kotlin.jvm.internal.Intrinsics.stringPlus(ViewInflater.formatBaseUrl("https://127.0.0.1/"), "api/v2/"));
        ApiConverterFactory converterFactory = new ApiConverterFactory(gson);
        builder.converterFactories().add(converterFactory);
        builder.callAdapterFactories().add(apiCallAdapterFactory);
        builder.client(okHttpClient);
        object = builder.build().create(UpdateTokenApi.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(object, "Builder()\n            .baseUrl(IRemoteApi.createApiUrl(\"https://127.0.0.1/\"))\n            .addConverterFactory(ApiResponseConverterFactory(gson))\n            .addCallAdapterFactory(apiCallAdapterFactory)\n            .client(okHttpClient)\n            .build()\n            .create(UpdateTokenApi::class.java)");
        break;
      }
    }
    return object;
  }
}
