/*
 * Wires Gson, interceptors, OkHttp clients, Retrofit, API objects, session handlers,
 * authenticators and system info loaders into a graph of javax.inject providers, and exposes it
 * through getters for the four interfaces it implements. The constructor hands each provider the
 * providers of its inputs and calls no get() itself; objects are built when a getter or dependent
 * provider first asks. Most bindings are wrapped in DoubleCheck, so one instance is built and
 * shared, while the CoreDependencies adapters and two Retrofit bindings are left unwrapped.
 * DelegateFactory placeholders close two dependency loops, one for the session handler and one for
 * the coroutine chain.
 */
package app.di3;

import android.content.Context;
import android.net.ConnectivityManager;

import app.analytics.di.MediaBlockGsonFactory;

import app.util4.CacheManager;
import tv.ConfigProvider;
import tv.ConnectionUtils;
import app.util4.MemoryManager;
import app.util4.MemoryPolicyHelper;
import app.util4.ResourceResolver;
import app.startup.ServiceFactory;
import app.log.ApiLogBuffer;
import app.logging.LoggingInterceptor;
import app.di.providers.PresenterProvider;
import app.server.ServerSelector;
import app.session2.SessionStore;
import systeminfo.SystemInfoLoader;
import systeminfo.SystemInfoLoader;

import api.interceptor.ApiBalancerCallAdapterFactory;
import api.interceptor.BaseUrlInterceptor;
import api.interceptor.ConnectivityNotifier;
import api.interceptor.CoroutineCallAdapterFactory;
import api.interceptor.CoroutineSessionHandler;
import api.interceptor.CoroutineTokenAuthenticator;
import api.interceptor.DeviceHeadersInterceptor;
import api.interceptor.Http451Interceptor;
import api.interceptor.SessionAuthenticator;
import api.interceptor.SessionHandler;
import api.interceptor.SessionIdInterceptor;
import api.interceptor.TimeoutInterceptor;
import api.interceptor.UserAgentInterceptor;

import okhttp3.OkHttpClient;

import java.util.Objects;

import ru.rt.video.app.api.CoroutineDiscoverServicesApi;
import ru.rt.video.app.api.CoroutineUpdateTokenApi;
import ru.rt.video.app.api.DiscoverServicesApi;
import ru.rt.video.app.api.IIpApi;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.api.UpdateTokenApi;

/**
 * Providers are created as raw javax.inject.Provider values and stored into typed fields through
 * the raw local source; this suppresses the resulting unchecked warnings.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent, network.NetworkComponent, network.NetworkApi, app.reminders.ReminderComponent {
  /**
   * Factory passed as the first argument of most bindings below and, in getBootstrap, to the
   * static HttpClientFactory.buildClientDefault.
   */
  public final HttpClientFactory app;
  /**
   * Source of preferences, config, context, caches and system services; the static adapters at the
   * end and getBootstrap read it on each call rather than caching.
   */
  public final CoreDependencies dependencies;
  /**
   * Holds the shared Gson despite its name; it feeds the IP API, both call adapter factories, the
   * remote Retrofit, both token-update APIs and both authenticators, and getGson and
   * getJsonConverter return it.
   */
  public javax.inject.Provider<com.google.gson.Gson> clientProvider;
  public javax.inject.Provider<SessionStore> corePreferencesProvider;
  public javax.inject.Provider<MemoryManager> memoryManagerProvider;
  /**
   * Cached log buffer, shared by the API logger interceptor and getApiLogBuffer.
   */
  public javax.inject.Provider<ApiLogBuffer> apiLogBufferProvider;
  public javax.inject.Provider<LoggingInterceptor> apiLoggerInterceptor;
  public javax.inject.Provider<ConfigProvider> configProvider;
  public javax.inject.Provider<TimeoutInterceptor> requestTimeoutInterceptor;
  public javax.inject.Provider<UserAgentInterceptor> userAgentHeaderInterceptor;
  /**
   * Plain client whose inputs are only the logger, preferences, config, timeout and user-agent
   * interceptors; the IP API is built on it.
   */
  public javax.inject.Provider<OkHttpClient> httpClientProvider;
  public javax.inject.Provider<IIpApi> ipApiProvider;
  public javax.inject.Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;
  public javax.inject.Provider<Http451Interceptor> http451InterceptorProvider;
  public javax.inject.Provider<DeviceHeadersInterceptor> deviceHeadersInterceptorProvider;
  public javax.inject.Provider<SessionIdInterceptor> sessionIdInterceptorProvider;
  public javax.inject.Provider<ConnectionUtils> connectionUtilsProvider;
  public javax.inject.Provider<CacheManager> cacheManagerProvider;
  public javax.inject.Provider<ConnectivityNotifier> connectivityNotifierProvider;
  public javax.inject.Provider<ResourceResolver> resourceResolverProvider;
  /**
   * discoverServicesClientProvider and coroutineDiscoverClientProvider get the same four inputs
   * (preferences, session id interceptor, config, user agent) but trailing numbers 2 and 0, and
   * are separate cached clients.
   */
  public javax.inject.Provider<OkHttpClient> discoverServicesClientProvider;
  public javax.inject.Provider<Context> contextProvider;
  public javax.inject.Provider<SessionHandler> sessionHandlerProvider;
  public javax.inject.Provider<CoroutineCallAdapterFactory> coroutineCallAdapterFactoryProvider;
  /**
   * Left unwrapped, so each get() goes back to NetworkClientProvider; its only reader is the
   * cached discover services API provider, and coroutineDiscoverRetrofitProvider stands the same
   * way.
   */
  public javax.inject.Provider<retrofit2.Retrofit> discoverServicesRetrofitProvider;
  public javax.inject.Provider<DiscoverServicesApi> discoverServicesApiProvider;
  /**
   * Client whose inputs carry the logger, timeout, base URL, device headers, HTTP 451, session id
   * and user-agent interceptors but no authenticator; both token-update APIs are built on it.
   */
  public javax.inject.Provider<OkHttpClient> baseClientProvider;
  public javax.inject.Provider<UpdateTokenApi> updateTokenApiProvider;
  public javax.inject.Provider<SessionAuthenticator> sessionAuthenticatorProvider;
  /**
   * Same interceptor inputs as the base client plus SessionAuthenticator; it backs the remote
   * Retrofit and getOkHttpClient.
   */
  public javax.inject.Provider<OkHttpClient> authorizedClientProvider;
  public javax.inject.Provider<retrofit2.Retrofit> remoteRetrofitProvider;
  public javax.inject.Provider<IRemoteApi> remoteApiProvider;
  public javax.inject.Provider<OkHttpClient> coroutineDiscoverClientProvider;
  public javax.inject.Provider<CoroutineDiscoverServicesApi> coroutineDiscoverServicesApiProvider;
  public javax.inject.Provider<ApiBalancerCallAdapterFactory> apiBalancerCallAdapterFactoryProvider;
  public javax.inject.Provider<CoroutineUpdateTokenApi> coroutineUpdateTokenApiProvider;
  public javax.inject.Provider<CoroutineSessionHandler> coroutineSessionHandlerProvider;
  public javax.inject.Provider<retrofit2.Retrofit> coroutineDiscoverRetrofitProvider;
  public javax.inject.Provider<CoroutineTokenAuthenticator> coroutineTokenAuthenticatorProvider;
  /**
   * Built like authorizedClientProvider but with CoroutineTokenAuthenticator and trailing number
   * 0; only getCoroutineAuthorizedClient reads it.
   */
  public javax.inject.Provider<OkHttpClient> coroutineAuthorizedClientProvider;
  public javax.inject.Provider<OkHttpClient> resourceClientProvider;
  public javax.inject.Provider<ConnectivityManager> connectivityManagerProvider;
  public javax.inject.Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;
  /**
   * Two separate SystemInfoLoader bindings: this one from the remote API, connectivity manager,
   * cache manager, memory policy helper and preferences, and systemInfoProvider from the IP API
   * and memory policy helper; getSystemInfoLoader and getSystemInfoProvider return them.
   */
  public javax.inject.Provider<SystemInfoLoader> systemInfoLoaderProvider;
  public javax.inject.Provider<SystemInfoLoader> systemInfoProvider;
  public javax.inject.Provider<ServerSelector> serverSelectorProvider;

  /**
   * Field order matters. Each provider stores the field values passed to it at construction, so a
   * field must be assigned before it appears as an argument; a field still null here would be
   * stored as null. The dagger.internal.DelegateFactory placeholders cover the two places where that order cannot be kept.
   */
  public AppComponentImpl(HttpClientFactory app, component.AppComponent appComponent,
      CoreDependencies dependencies, AppComponentImpl$Access access) {
    this.app = app;
    this.dependencies = dependencies;
    // Each cached binding follows this shape: make the factory, wrap it in DoubleCheck unless it
    // already is one, then store it, so every dependent and getter sees the first instance built.
    javax.inject.Provider source = new MediaBlockGsonFactory(app);
    Object marker = null;
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    clientProvider = source;
    // The adapters over dependencies stay unwrapped, so each get() asks dependencies again; a
    // cached binding built from them keeps the value it got first.
    corePreferencesProvider = new CorePreferencesProvider(dependencies);
    memoryManagerProvider = new MemoryManagerProvider(dependencies);
    source = new ApiServiceProvider(app, memoryManagerProvider, 0);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    apiLogBufferProvider = source;
    // The logger interceptor takes apiLogBufferProvider, so the buffer must be assigned above it;
    // the same rule orders every step below.
    source = new ServiceProvider(app, corePreferencesProvider, apiLogBufferProvider, 2);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    apiLoggerInterceptor = source;
    configProvider = new ConfigProviderProvider(dependencies);
    // RemoteApiProvider is reused with a trailing number per binding: 3 gives the timeout
    // interceptor here, then 4 the user-agent interceptor, 0 the base URL interceptor, 1 the HTTP
    // 451 interceptor and 2 the remote API.
    source = new RemoteApiProvider(app, corePreferencesProvider, 3);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    requestTimeoutInterceptor = source;
    source = new RemoteApiProvider(app, configProvider, 4);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    userAgentHeaderInterceptor = source;
    // All five inputs of the plain client are assigned above; ClientProvider with trailing number
    // 1 later builds systemInfoLoaderProvider instead.
    source = new ClientProvider(app, apiLoggerInterceptor, corePreferencesProvider, configProvider,
        requestTimeoutInterceptor, userAgentHeaderInterceptor, 0);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    httpClientProvider = source;
    // The IP API sits on Gson and the plain client, not on any client with session inputs.
    source = new ServiceProvider(app, clientProvider, httpClientProvider, 0);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    ipApiProvider = source;
    source = new RemoteApiProvider(app, corePreferencesProvider, 0);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    baseUrlInterceptorProvider = source;
    source = new RemoteApiProvider(app, corePreferencesProvider, 1);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    http451InterceptorProvider = source;
    // ApiServiceProvider likewise yields the device headers interceptor with 3, the session id
    // interceptor with 4, the log buffer with 0, the coroutine discover API with 1 and the
    // discover API with 2.
    source = new ApiServiceProvider(app, corePreferencesProvider, 3);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    deviceHeadersInterceptorProvider = source;
    source = new ApiServiceProvider(app, corePreferencesProvider, 4);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    sessionIdInterceptorProvider = source;
    connectionUtilsProvider = new ConnectionUtilsProvider(dependencies);
    cacheManagerProvider = new CacheManagerProvider(dependencies);
    // Unlike the bindings around it, this one receives appComponent instead of app, as do the base
    // client, token-update API, session handler and authenticator factories.
    source = new PresenterProvider(appComponent, corePreferencesProvider, cacheManagerProvider);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    connectivityNotifierProvider = source;
    resourceResolverProvider = new ResourceResolverProvider(dependencies);
    source = new NetworkClientProvider(app, corePreferencesProvider, sessionIdInterceptorProvider,
        configProvider, userAgentHeaderInterceptor, 2);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    discoverServicesClientProvider = source;
    contextProvider = new ContextProvider(dependencies);
    // the session handler is needed before it can be built, so its delegate is set further down
    sessionHandlerProvider = new dagger.internal.DelegateFactory<>();
    // Loop: the call adapter factory built here needs the session handler, whose factory below
    // needs the discover services API, whose Retrofit needs this call adapter factory. Dagger's
    // DelegateFactory fails on get() until setDelegate runs, so nothing may call get() on these
    // providers before that point.
    source = new ApiModuleProvider(app, contextProvider, clientProvider, sessionHandlerProvider, 0);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    coroutineCallAdapterFactoryProvider = source;
    // Left unwrapped and given the resource resolver, the discover client and the call adapter
    // factory, with trailing number 3.
    discoverServicesRetrofitProvider = new NetworkClientProvider(app, corePreferencesProvider,
        resourceResolverProvider, discoverServicesClientProvider, coroutineCallAdapterFactoryProvider, 3);
    source = new ApiServiceProvider(app, discoverServicesRetrofitProvider, 2);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    discoverServicesApiProvider = source;
    // Its inputs include no authenticator, unlike the two authorized clients built further down
    // from much the same interceptors.
    source = new BaseClientProvider(appComponent, apiLoggerInterceptor, corePreferencesProvider,
        configProvider, requestTimeoutInterceptor, baseUrlInterceptorProvider,
        deviceHeadersInterceptorProvider, http451InterceptorProvider, sessionIdInterceptorProvider,
        userAgentHeaderInterceptor);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    baseClientProvider = source;
    source = new RetrofitApiFactory(appComponent, clientProvider, baseClientProvider,
        coroutineCallAdapterFactoryProvider, 1);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    updateTokenApiProvider = source;
    // Trailing number 0 builds the session handler from connection utils, preferences, the
    // connectivity notifier, the discover services API and the update-token API.
    source = new ServicesProviderFactory(appComponent, connectionUtilsProvider, corePreferencesProvider,
        connectivityNotifierProvider, discoverServicesApiProvider, updateTokenApiProvider, 0);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    // Fills the placeholder with the cached handler, closing the loop; the placeholder itself
    // stays in sessionHandlerProvider, so getSessionHandler and every holder forward through it. A
    // second setDelegate on the same placeholder fails in Dagger.
    dagger.internal.DelegateFactory.setDelegate(sessionHandlerProvider, source);
    // The session authenticator reads the session handler through the now filled placeholder.
    source = new ApiRepositoryFactory(appComponent, sessionHandlerProvider, corePreferencesProvider,
        connectivityNotifierProvider, clientProvider, 0);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    sessionAuthenticatorProvider = source;
    // Trailing number 1 with the session authenticator gives the authorized client; the same
    // factory with 0 and the coroutine authenticator gives the coroutine one below.
    source = new ApiClientProvider(app, apiLoggerInterceptor, sessionIdInterceptorProvider,
        http451InterceptorProvider, corePreferencesProvider, baseUrlInterceptorProvider,
        deviceHeadersInterceptorProvider, configProvider, requestTimeoutInterceptor,
        sessionAuthenticatorProvider, userAgentHeaderInterceptor, 1);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    authorizedClientProvider = source;
    // The remote Retrofit combines Gson, the authorized client and the coroutine call adapter
    // factory (trailing number 4); the remote API is then made from it.
    source = new NetworkClientProvider(app, corePreferencesProvider, clientProvider,
        authorizedClientProvider, coroutineCallAdapterFactoryProvider, 4);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    remoteRetrofitProvider = source;
    source = new RemoteApiProvider(app, remoteRetrofitProvider, 2);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    remoteApiProvider = source;
    // Same inputs as the discover client above but trailing number 0; it feeds only the coroutine
    // discover Retrofit.
    source = new NetworkClientProvider(app, corePreferencesProvider, sessionIdInterceptorProvider,
        configProvider, userAgentHeaderInterceptor, 0);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    coroutineDiscoverClientProvider = source;
    // both are needed before they can be built, so their delegates are set further down
    coroutineDiscoverServicesApiProvider = new dagger.internal.DelegateFactory<>();
    apiBalancerCallAdapterFactoryProvider = new dagger.internal.DelegateFactory<>();
    // Coroutine loop: the balancer call adapter factory needs the coroutine session handler, which
    // needs the coroutine discover API and this coroutine token-update API, and both of those are
    // built with the balancer factory. The two placeholders let the chain be wired before either
    // end exists.
    source = new RetrofitApiFactory(appComponent, clientProvider, baseClientProvider,
        apiBalancerCallAdapterFactoryProvider, 0);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    coroutineUpdateTokenApiProvider = source;
    source = new ServicesProviderFactory(appComponent, connectionUtilsProvider, corePreferencesProvider,
        connectivityNotifierProvider, coroutineDiscoverServicesApiProvider,
        coroutineUpdateTokenApiProvider, 1);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    coroutineSessionHandlerProvider = source;
    source = new ApiModuleProvider(app, resourceResolverProvider, clientProvider,
        coroutineSessionHandlerProvider, 1);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    // Fills the balancer placeholder; the coroutine discover API placeholder is filled two steps
    // later, and both must be set before any getter runs.
    dagger.internal.DelegateFactory.setDelegate(apiBalancerCallAdapterFactoryProvider, source);
    // Unwrapped, like the plain discover Retrofit, and given the coroutine discover client with
    // the balancer factory.
    coroutineDiscoverRetrofitProvider = new NetworkClientProvider(app, corePreferencesProvider,
        resourceResolverProvider, coroutineDiscoverClientProvider, apiBalancerCallAdapterFactoryProvider, 1);
    source = new ApiServiceProvider(app, coroutineDiscoverRetrofitProvider, 1);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    // Second coroutine placeholder filled; from here on every DelegateFactory in the component has
    // its delegate.
    dagger.internal.DelegateFactory.setDelegate(coroutineDiscoverServicesApiProvider, source);
    source = new ApiRepositoryFactory(appComponent, coroutineSessionHandlerProvider,
        corePreferencesProvider, connectivityNotifierProvider, clientProvider, 1);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    // Trailing number 1 of ApiRepositoryFactory builds the coroutine token authenticator from the
    // coroutine session handler, where 0 built the session authenticator.
    coroutineTokenAuthenticatorProvider = source;
    source = new ApiClientProvider(app, apiLoggerInterceptor, sessionIdInterceptorProvider,
        http451InterceptorProvider, corePreferencesProvider, baseUrlInterceptorProvider,
        deviceHeadersInterceptorProvider, configProvider, requestTimeoutInterceptor,
        coroutineTokenAuthenticatorProvider, userAgentHeaderInterceptor, 0);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    coroutineAuthorizedClientProvider = source;
    // The resource client's inputs are the logger, timeout and user-agent interceptors plus the
    // resource resolver, with no session id interceptor or authenticator.
    source = new ServiceFactory(app, apiLoggerInterceptor, corePreferencesProvider,
        configProvider, requestTimeoutInterceptor, resourceResolverProvider, userAgentHeaderInterceptor);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    resourceClientProvider = source;
    connectivityManagerProvider = new ConnectivityManagerProvider(dependencies);
    memoryPolicyHelperProvider = new MemoryPolicyHelperProvider(dependencies);
    // System info loader inputs: the remote API, the connectivity manager, the cache manager, the
    // memory policy helper and preferences.
    source = new ClientProvider(app, remoteApiProvider, connectivityManagerProvider, cacheManagerProvider,
        memoryPolicyHelperProvider, corePreferencesProvider, 1);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    systemInfoLoaderProvider = source;
    // The second SystemInfoLoader binding, built only from the IP API and the memory policy
    // helper.
    source = new ServiceProvider(app, ipApiProvider, memoryPolicyHelperProvider, 1);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    systemInfoProvider = source;
    // Server selector from preferences, resource resolver and cache manager; it is the last
    // binding and nothing else in the constructor depends on it.
    source = new ApiModuleProvider(app, corePreferencesProvider, resourceResolverProvider,
        cacheManagerProvider, 2);
    if(!(source instanceof dagger.internal.DoubleCheck)) {
      source = dagger.internal.DoubleCheck.provider(source);
    }
    serverSelectorProvider = source;
  }

  @Override
  public SystemInfoLoader getSystemInfoLoader() {
    // Returns the loader built on the remote API; getSystemInfoProvider returns the separate one
    // built on the IP API.
    return systemInfoLoaderProvider.get();
  }

  @Override
  public OkHttpClient getCoroutineAuthorizedClient() {
    return coroutineAuthorizedClientProvider.get();
  }

  @Override
  public ServerSelector getServerSelector() {
    return serverSelectorProvider.get();
  }

  @Override
  public ConnectivityNotifier getConnectivityNotifier() {
    return connectivityNotifierProvider.get();
  }

  @Override
  public Http451Interceptor getHttp451Interceptor() {
    return http451InterceptorProvider.get();
  }

  @Override
  public ApiBalancerCallAdapterFactory getApiBalancerCallAdapterFactory() {
    // Reads through the DelegateFactory placeholder, which forwards to the cached factory set in
    // the constructor.
    return apiBalancerCallAdapterFactoryProvider.get();
  }

  @Override
  public UserAgentInterceptor getUserAgentInterceptor() {
    return userAgentHeaderInterceptor.get();
  }

  @Override
  public retrofit2.Retrofit getRemoteRetrofit() {
    return remoteRetrofitProvider.get();
  }

  @Override
  public IRemoteApi getRemoteApi() {
    return remoteApiProvider.get();
  }

  @Override
  public com.google.gson.Gson getGson() {
    return clientProvider.get();
  }

  @Override
  public DiscoverServicesApi getDiscoverServicesApi() {
    return discoverServicesApiProvider.get();
  }

  @Override
  public CoroutineCallAdapterFactory getCoroutineCallAdapterFactory() {
    return coroutineCallAdapterFactoryProvider.get();
  }

  @Override
  public SessionHandler getSessionHandler() {
    // Forwards through the placeholder to the cached handler; this is the plain handler, not the
    // coroutine one.
    return sessionHandlerProvider.get();
  }

  @Override
  public SystemInfoLoader getSystemInfoProvider() {
    return systemInfoProvider.get();
  }

  @Override
  public OkHttpClient getHttpClient() {
    return httpClientProvider.get();
  }

  @Override
  public sysinfo.IpApiInteractor getIpApiInteractor() {
    // A new IpApiInteractor on each call, each wrapping the one cached IIpApi.
    return new sysinfo.IpApiInteractor(ipApiProvider.get());
  }

  @Override
  public OkHttpClient getResourceClient() {
    return resourceClientProvider.get();
  }

  @Override
  public OkHttpClient getBootstrap() {
    // Gathers the plain client's inputs by hand: the logger, timeout and user-agent interceptors
    // come from their cached providers, while preferences and config are read straight from
    // dependencies with the same null checks the adapters use.
    HttpClientFactory factory = app;
    LoggingInterceptor apiLogger = apiLoggerInterceptor.get();
    SessionStore corePreferences = dependencies.getCorePreferences();
    Objects.requireNonNull(corePreferences, "Cannot return null from a non-@Nullable component method");
    ConfigProvider config = dependencies.getConfigProvider();
    Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
    TimeoutInterceptor timeout = requestTimeoutInterceptor.get();
    UserAgentInterceptor userAgent = userAgentHeaderInterceptor.get();
    Objects.requireNonNull(factory);
    // Kotlin parameter checks throw NullPointerException naming the argument if any value is null.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiLogger, "apiLoggerInterceptor");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "configProvider");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeout, "requestTimeoutInterceptor");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAgent, "userAgentHeaderInterceptor");
    // No DoubleCheck sits on this path, so two calls give two distinct clients, both built from
    // the same cached interceptor instances.
    return HttpClientFactory.buildClientDefault(factory, apiLogger, corePreferences, config, timeout, userAgent, null, 32, null);
  }

  // The same bindings under the names of network.NetworkComponent (the bank card component's network component).
  @Override
  public CoroutineCallAdapterFactory getApiCallAdapterFactory() {
    // Returns the coroutine call adapter factory, whereas getCallAdapterFactory returns the
    // balancer one; they are separate bindings.
    return coroutineCallAdapterFactoryProvider.get();
  }

  @Override
  public retrofit2.Retrofit getRetrofit() {
    // Same cached Retrofit as getRemoteRetrofit.
    return remoteRetrofitProvider.get();
  }

  /** The client of the API calls (the one the remote Retrofit uses). */
  @Override
  public OkHttpClient getOkHttpClient() {
    // The session-authenticator client, not the coroutine-authenticator one from
    // getCoroutineAuthorizedClient.
    return authorizedClientProvider.get();
  }

  // network.NetworkApi (the app component's and the user-messages component's network module) under its names.
  @Override
  public com.google.gson.Gson getJsonConverter() {
    // Delegates to getGson, so both names give one instance.
    return getGson();
  }

  @Override
  public ApiBalancerCallAdapterFactory getCallAdapterFactory() {
    // Delegates to getApiBalancerCallAdapterFactory, which reads through its placeholder.
    return getApiBalancerCallAdapterFactory();
  }

  @Override
  public ApiLogBuffer getApiLogBuffer() {
    // The same cached buffer handed to the API logger interceptor.
    return apiLogBufferProvider.get();
  }

  /**
   * Raw adapter over dependencies: each get() calls getConfigProvider again and throws
   * NullPointerException with the component message when it returns null; nothing is cached here.
   */
  public static final class ConfigProviderProvider implements javax.inject.Provider {
    public final CoreDependencies dependencies;

    public ConfigProviderProvider(CoreDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Object get() {
      ConfigProvider provider = dependencies.getConfigProvider();
      Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  /**
   * Preferences adapter read by most bindings above; uncached like the others, so each get() asks
   * dependencies again.
   */
  public static final class CorePreferencesProvider implements javax.inject.Provider {
    public final CoreDependencies dependencies;

    public CorePreferencesProvider(CoreDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Object get() {
      SessionStore corePreferences = dependencies.getCorePreferences();
      Objects.requireNonNull(corePreferences, "Cannot return null from a non-@Nullable component method");
      return corePreferences;
    }
  }

  /**
   * Used only for the log buffer.
   */
  public static final class MemoryManagerProvider implements javax.inject.Provider {
    public final CoreDependencies dependencies;

    public MemoryManagerProvider(CoreDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Object get() {
      MemoryManager memoryManager = dependencies.getMemoryManager();
      Objects.requireNonNull(memoryManager, "Cannot return null from a non-@Nullable component method");
      return memoryManager;
    }
  }

  /**
   * Used only by the plain call adapter factory.
   */
  public static final class ContextProvider implements javax.inject.Provider {
    public final CoreDependencies dependencies;

    public ContextProvider(CoreDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Object get() {
      Context context = dependencies.getContext();
      Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }

  /**
   * Feeds both discover Retrofits, the balancer factory, the resource client and the server
   * selector.
   */
  public static final class ResourceResolverProvider implements javax.inject.Provider {
    public final CoreDependencies dependencies;

    public ResourceResolverProvider(CoreDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Object get() {
      ResourceResolver resolver = dependencies.getResourceResolver();
      Objects.requireNonNull(resolver, "Cannot return null from a non-@Nullable component method");
      return resolver;
    }
  }

  /**
   * Feeds both SystemInfoLoader bindings.
   */
  public static final class MemoryPolicyHelperProvider implements javax.inject.Provider {
    public final CoreDependencies dependencies;

    public MemoryPolicyHelperProvider(CoreDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Object get() {
      MemoryPolicyHelper helper = dependencies.getMemoryPolicyHelper();
      Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable component method");
      return helper;
    }
  }

  /**
   * Feeds only the system info loader.
   */
  public static final class ConnectivityManagerProvider implements javax.inject.Provider {
    public final CoreDependencies dependencies;

    public ConnectivityManagerProvider(CoreDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Object get() {
      ConnectivityManager manager = dependencies.getConnectivityManager();
      Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  /**
   * Feeds the connectivity notifier, the system info loader and the server selector.
   */
  public static final class CacheManagerProvider implements javax.inject.Provider {
    public final CoreDependencies dependencies;

    public CacheManagerProvider(CoreDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Object get() {
      CacheManager cacheManager = dependencies.getCacheManager();
      Objects.requireNonNull(cacheManager, "Cannot return null from a non-@Nullable component method");
      return cacheManager;
    }
  }

  /**
   * Feeds both session handler factories.
   */
  public static final class ConnectionUtilsProvider implements javax.inject.Provider {
    public final CoreDependencies dependencies;

    public ConnectionUtilsProvider(CoreDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Object get() {
      ConnectionUtils connectionUtils = dependencies.getConnectionUtils();
      Objects.requireNonNull(connectionUtils, "Cannot return null from a non-@Nullable component method");
      return connectionUtils;
    }
  }
}
