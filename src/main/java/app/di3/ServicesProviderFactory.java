/*
 * Builds one of two objects from the same five dependencies, chosen by switchId: a
 * ConnectionRecoveryHandler for 0 and a CoroutineApiBalancer for any other value. get() pulls each
 * provider, checks every value for null, and passes the values to the constructor in one fixed
 * order. The default branch needs the coroutine forms of the discovery and token APIs, such as the
 * CoroutineUpdateTokenApi that RetrofitApiFactory produces for its switchId 0. Every call
 * constructs a new object.
 */
package app.di3;

import java.util.Objects;

import component.AppComponent;
import api.interceptor.ConnectionRecoveryHandler;
import api.interceptor.ConnectivityNotifier;
import api.interceptor.CoroutineApiBalancer;
import app.session2.SessionStore;
import ru.rt.video.app.api.CoroutineDiscoverServicesApi;
import ru.rt.video.app.api.CoroutineUpdateTokenApi;
import ru.rt.video.app.api.DiscoverServicesApi;
import ru.rt.video.app.api.UpdateTokenApi;
import tv.ConnectionUtils;

/**
 * switchId 0 builds a ConnectionRecoveryHandler, any other value a CoroutineApiBalancer.
 */
public final class ServicesProviderFactory implements javax.inject.Provider {
  /**
   * Read only in get(); 0 picks ConnectionRecoveryHandler, and anything else, such as 1 or 5,
   * picks CoroutineApiBalancer.
   */
  public final int switchId;

  public final AppComponent module;

  public final javax.inject.Provider<ConnectionUtils> connectionUtils;

  public final javax.inject.Provider<SessionStore> corePreferences;

  public final javax.inject.Provider<ConnectivityNotifier> tokenExpiredHelper;

  /**
   * For non-zero switchId, get() casts this value to CoroutineDiscoverServicesApi, so the provider
   * must supply that subtype there or the call throws ClassCastException.
   */
  public final javax.inject.Provider<DiscoverServicesApi> discoverServicesApi;

  /**
   * Declared as UpdateTokenApi, but for non-zero switchId get() casts the value to
   * CoroutineUpdateTokenApi, so the provider must supply that type there.
   */
  public final javax.inject.Provider<UpdateTokenApi> remoteApi;

  public ServicesProviderFactory(AppComponent module, javax.inject.Provider connectionUtils,
      javax.inject.Provider corePreferences,
      javax.inject.Provider tokenExpiredHelper,
      javax.inject.Provider discoverServicesApi, javax.inject.Provider remoteApi,
      int switchId) {
    this.switchId = switchId;
    // Both branches store the same fields; the id only affects which branch get() takes.
    if (switchId == 1) {
      this.module = module;
      this.connectionUtils = connectionUtils;
      this.corePreferences = corePreferences;
      this.tokenExpiredHelper = tokenExpiredHelper;
      this.discoverServicesApi = discoverServicesApi;
      this.remoteApi = remoteApi;
    } else {
      this.module = module;
      this.connectionUtils = connectionUtils;
      this.corePreferences = corePreferences;
      this.tokenExpiredHelper = tokenExpiredHelper;
      this.discoverServicesApi = discoverServicesApi;
      this.remoteApi = remoteApi;
    }
  }

  @Override
  public Object get() {
    Object object;
    switch (switchId) {
      case 0:  {
        AppComponent module = this.module;
        // All five providers are called before any check, so a provider that throws stops get()
        // before any null test runs.
        ConnectionUtils connectionUtils = this.connectionUtils.get();
        SessionStore corePreferences = this.corePreferences.get();
        ConnectivityNotifier tokenExpiredHelper = this.tokenExpiredHelper.get();
        DiscoverServicesApi discoverServicesApi = this.discoverServicesApi.get();
        UpdateTokenApi remoteApi = this.remoteApi.get();
        // module is only null-checked here and is not passed to either constructor.
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectionUtils, "connectionUtils");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenExpiredHelper, "tokenExpiredHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoverServicesApi, "discoverServicesApi");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteApi, "remoteApi");
        // The arguments follow the field order, and the default branch passes them in the same
        // order, so the two constructors must keep matching parameter orders.
        object = new ConnectionRecoveryHandler(
            connectionUtils,
            corePreferences,
            tokenExpiredHelper,
            discoverServicesApi,
            remoteApi
        );
        break;
      }
      default:  {
        AppComponent module = this.module;
        ConnectionUtils connectionUtils = this.connectionUtils.get();
        SessionStore corePreferences = this.corePreferences.get();
        ConnectivityNotifier tokenExpiredHelper = this.tokenExpiredHelper.get();
        CoroutineDiscoverServicesApi discoverServicesApi =
            (CoroutineDiscoverServicesApi) this.discoverServicesApi.get();
        CoroutineUpdateTokenApi remoteApi = (CoroutineUpdateTokenApi) this.remoteApi.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectionUtils, "connectionUtils");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenExpiredHelper, "tokenExpiredHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoverServicesApi, "discoverServicesApi");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteApi, "remoteApi");
        object = new CoroutineApiBalancer(
            connectionUtils,
            corePreferences,
            tokenExpiredHelper,
            discoverServicesApi,
            remoteApi
        );
        break;
      }
    }
    return object;
  }
}
