package app.di3;

import en.b0_2;

import java.util.Objects;

import component.AppComponent;
import app.converter.GsonConverterFactory;
import api.interceptor.ApiBalancerCallAdapterFactory;
import api.interceptor.CoroutineCallAdapterFactory;
import ru.rt.video.app.api.CoroutineUpdateTokenApi;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.api.UpdateTokenApi;
import view.ViewInflater;
import network.coroutines.z_2;

/**
 * switchId 0 creates the CoroutineUpdateTokenApi, any other value the UpdateTokenApi.
 */
public final class RetrofitApiFactory implements vl.a_2 {
  /**
   * Only 0 is matched in get(); any other value creates an UpdateTokenApi.
   */
  public final int switchId;

  public final AppComponent module;

  public final vl.a_2<xa.j_2> gson;

  public final vl.a_2<b0_2> okHttpClient;

  public final vl.a_2<ApiBalancerCallAdapterFactory> apiCallAdapterFactory;

  public RetrofitApiFactory(AppComponent module, vl.a_2 gson,
      vl.a_2 okHttpClient,
      vl.a_2 apiCallAdapterFactory, int switchId) {
    this.switchId = switchId;
    // Both paths store the same providers; switchId is read only in get().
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
        xa.j_2 gson = this.gson.get();
        b0_2 okHttpClient = this.okHttpClient.get();
        // Case 0 reads the call adapter factory with its declared type and casts nothing, unlike
        // the default branch.
        ApiBalancerCallAdapterFactory apiCallAdapterFactory = this.apiCallAdapterFactory.get();
        Objects.requireNonNull(module);
        a8.e_2.k(gson, "gson");
        a8.e_2.k(okHttpClient, "okHttpClient");
        a8.e_2.k(apiCallAdapterFactory, "apiCallAdapterFactory");
        // Each get() call starts a new builder, so every call creates a separate API instance.
        z_2.b_2 builder = new z_2.b_2();
        int apiVersion = IRemoteApi.API_VERSION;
        builder.a(a8.e_2.r(ViewInflater.formatUrl("https://127.0.0.1/"), "api/v2/"));
        GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
        builder.d.add(converterFactory);
        builder.e.add(apiCallAdapterFactory);
        builder.b = okHttpClient;
        object = builder.b().b(CoroutineUpdateTokenApi.class);
        a8.e_2.h(object, "Builder()\n            .baseUrl(IRemoteApi.createApiUrl(\"https://127.0.0.1/\"))\n            .addConverterFactory(ApiResponseConverterFactory(gson))\n            .addCallAdapterFactory(apiCallAdapterFactory)\n            .client(okHttpClient)\n            .build()\n            .create(CoroutineUpdateTokenApi::class.java)");
        break;
      }
      default:  {
        AppComponent module = this.module;
        xa.j_2 gson = this.gson.get();
        b0_2 okHttpClient = this.okHttpClient.get();
        // The default branch needs the provider to return a CoroutineCallAdapterFactory; any other
        // ApiBalancerCallAdapterFactory throws ClassCastException here.
        CoroutineCallAdapterFactory apiCallAdapterFactory =
            (CoroutineCallAdapterFactory) this.apiCallAdapterFactory.get();
        Objects.requireNonNull(module);
        a8.e_2.k(gson, "gson");
        a8.e_2.k(okHttpClient, "okHttpClient");
        a8.e_2.k(apiCallAdapterFactory, "apiCallAdapterFactory");
        z_2.b_2 builder = new z_2.b_2();
        int apiVersion = IRemoteApi.API_VERSION;
        builder.a(a8.e_2.r(ViewInflater.formatUrl("https://127.0.0.1/"), "api/v2/"));
        GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
        builder.d.add(converterFactory);
        builder.e.add(apiCallAdapterFactory);
        builder.b = okHttpClient;
        object = builder.b().b(UpdateTokenApi.class);
        a8.e_2.h(object, "Builder()\n            .baseUrl(IRemoteApi.createApiUrl(\"https://127.0.0.1/\"))\n            .addConverterFactory(ApiResponseConverterFactory(gson))\n            .addCallAdapterFactory(apiCallAdapterFactory)\n            .client(okHttpClient)\n            .build()\n            .create(UpdateTokenApi::class.java)");
        break;
      }
    }
    return object;
  }
}
