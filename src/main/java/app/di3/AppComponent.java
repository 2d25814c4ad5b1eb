package app.di3;

import app.log.ApiLogBuffer;
import app.server.ServerSelector;
import systeminfo.SystemInfoLoader;
import systeminfo.SystemInfoLoader;
import api.interceptor.ApiBalancerCallAdapterFactory;
import api.interceptor.ConnectivityNotifier;
import api.interceptor.CoroutineCallAdapterFactory;
import api.interceptor.Http451Interceptor;
import api.interceptor.SessionHandler;
import api.interceptor.UserAgentInterceptor;

import okhttp3.OkHttpClient;

import ru.rt.video.app.api.DiscoverServicesApi;
import ru.rt.video.app.api.IRemoteApi;

/**
 * Three getters return OkHttpClient from separate bindings. getCoroutineAuthorizedClient carries the
 * coroutine token authenticator and getResourceClient the resource resolver. getBootstrap has
 * neither, and AppComponentImpl rebuilds it on each call.
 */
public interface AppComponent {
  SystemInfoLoader getSystemInfoLoader();

  OkHttpClient getCoroutineAuthorizedClient();

  ServerSelector getServerSelector();

  ConnectivityNotifier getConnectivityNotifier();

  Http451Interceptor getHttp451Interceptor();

  ApiBalancerCallAdapterFactory getApiBalancerCallAdapterFactory();

  UserAgentInterceptor getUserAgentInterceptor();

  retrofit2.Retrofit getRemoteRetrofit();

  IRemoteApi getRemoteApi();

  com.google.gson.Gson getGson();

  DiscoverServicesApi getDiscoverServicesApi();

  CoroutineCallAdapterFactory getCoroutineCallAdapterFactory();

  SessionHandler getSessionHandler();

  SystemInfoLoader getSystemInfoProvider();

  OkHttpClient getResourceClient();

  OkHttpClient getBootstrap();

  ApiLogBuffer getApiLogBuffer();

  /** The plain HTTP client of the API, without session headers. */
  OkHttpClient getHttpClient();

  /** The device's public address data, from the ip-api service. */
  sysinfo.IpApiInteractor getIpApiInteractor();
}
