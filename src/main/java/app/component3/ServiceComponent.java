/*
 * Exposes the JSON converter, HTTP client and call-adapter factory from a single network module.
 * Each result is wrapped in Objects.requireNonNull, so a null result throws instead of being
 * returned.
 */
package app.component3;

import api.interceptor.ApiBalancerCallAdapterFactory;

import app.di6.Dependencies;

import okhttp3.OkHttpClient;

import java.util.Objects;

import com.google.gson.Gson;

import network.NetworkApi;

public final class ServiceComponent implements Dependencies {
  public final NetworkApi apiModule;

  public ServiceComponent(NetworkApi apiModuleParam, ServiceComponent.Builder builderParam) {
    this.apiModule = apiModuleParam;
  }

  @Override
  public Gson getGson() {
    return Objects.requireNonNull(apiModule.getJsonConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OkHttpClient getHttpClient() {
    // Casts the module to app.di3.AppComponent first. A NetworkApi that does not also implement
    // that type throws ClassCastException here, before the null check runs.
    return Objects.requireNonNull(((app.di3.AppComponent) apiModule).getCoroutineAuthorizedClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiBalancerCallAdapterFactory getCallAdapterFactory() {
    return Objects.requireNonNull(apiModule.getCallAdapterFactory(), "Cannot return null from a non-@Nullable component method");
  }

    /** Tag type of the constructor; callers pass null. */
    public static final class Builder {
        private Builder() {
        }
    }
}
