/*
 * Provides either a configured OkHttp client or an AuthorizationManager, depending on which
 * constructor was used, with both products sharing nine provider slots. In the client path get()
 * pulls every interceptor, sets fixed connect and read timeouts, and adds the interceptors in a
 * set order. It attaches the logger only when the configuration or the session store asks for it.
 * In the other path the same slots carry different dependencies, which get() casts to their real
 * types before passing them on. Every call to get() builds a new object.
 */
package app.di3;

import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.epg.ChannelEpgRepository;
import component.AppComponent;
import content.ContentRepository;
import dimens.DimenUtils;
import app.ui.support.ErrorMessageResolver;
import ui.card2.IntentProvider;
import app.logging.LoggingInterceptor;
import api.interceptor.BaseUrlInterceptor;
import api.interceptor.DeviceHeadersInterceptor;
import api.interceptor.Http451Interceptor;
import api.interceptor.SessionIdInterceptor;
import api.interceptor.TimeoutInterceptor;
import api.interceptor.UserAgentInterceptor;
import app.session2.SessionStore;
import app.mediaview2.AuthorizationManager;
import profile.ProfileApi;

import schedulers.RxSchedulers;
import services.ServiceInteractor;
import tv.ConfigProvider;
import app.util4.ResourceResolver;

/**
 * The AppComponent constructor (switchId 0) builds the HTTP client; the other one
 * (switchId 1) reuses the same provider slots to build an AuthorizationManager.
 */
public final class BaseClientProvider implements javax.inject.Provider {
  /**
   * Set by the constructor rather than passed in: 1 from the Intrinsics constructor and 0 from the
   * AppComponent one. get() treats 0 as the client path and any other value as the
   * AuthorizationManager path.
   */
  public final int switchId;

  /**
   * Typed Object because it holds either an AppComponent or an kotlin.jvm.internal.Intrinsics; get() casts by switchId,
   * and each constructor sets both together, so they always match.
   */
  public final Object module;

  /**
   * Each slot is named for its client-path use. In the switchId 1 path it yields a different type,
   * here a ContentRepository, so the declared type parameter does not describe it there.
   */
  public final javax.inject.Provider<LoggingInterceptor> apiLoggerInterceptor;

  public final javax.inject.Provider<SessionStore> corePreferences;

  public final javax.inject.Provider<ConfigProvider> configProvider;

  public final javax.inject.Provider<TimeoutInterceptor> requestTimeoutInterceptor;

  public final javax.inject.Provider<BaseUrlInterceptor> apiUrlInterceptor;

  public final javax.inject.Provider<DeviceHeadersInterceptor> requestHeaderInterceptor;

  public final javax.inject.Provider<Http451Interceptor> countryNotSupportedInterceptor;

  public final javax.inject.Provider<SessionIdInterceptor> sessionIdInterceptor;

  public final javax.inject.Provider<UserAgentInterceptor> userAgentHeaderInterceptor;

  public BaseClientProvider(kotlin.jvm.internal.Intrinsics module, javax.inject.Provider apiLoggerInterceptor,
      javax.inject.Provider corePreferences,
      javax.inject.Provider configProvider,
      javax.inject.Provider requestTimeoutInterceptor,
      javax.inject.Provider apiUrlInterceptor,
      javax.inject.Provider requestHeaderInterceptor,
      javax.inject.Provider countryNotSupportedInterceptor,
      javax.inject.Provider sessionIdInterceptor,
      javax.inject.Provider userAgentHeaderInterceptor) {
    this.switchId = 1;
    this.module = module;
    this.apiLoggerInterceptor = apiLoggerInterceptor;
    this.corePreferences = corePreferences;
    this.configProvider = configProvider;
    this.requestTimeoutInterceptor = requestTimeoutInterceptor;
    this.apiUrlInterceptor = apiUrlInterceptor;
    this.requestHeaderInterceptor = requestHeaderInterceptor;
    this.countryNotSupportedInterceptor = countryNotSupportedInterceptor;
    this.sessionIdInterceptor = sessionIdInterceptor;
    this.userAgentHeaderInterceptor = userAgentHeaderInterceptor;
  }

  public BaseClientProvider(AppComponent module, javax.inject.Provider apiLoggerInterceptor,
      javax.inject.Provider corePreferences, javax.inject.Provider configProvider,
      javax.inject.Provider requestTimeoutInterceptor,
      javax.inject.Provider apiUrlInterceptor,
      javax.inject.Provider requestHeaderInterceptor,
      javax.inject.Provider countryNotSupportedInterceptor,
      javax.inject.Provider sessionIdInterceptor,
      javax.inject.Provider userAgentHeaderInterceptor) {
    this.switchId = 0;
    this.module = module;
    this.apiLoggerInterceptor = apiLoggerInterceptor;
    this.corePreferences = corePreferences;
    this.configProvider = configProvider;
    this.requestTimeoutInterceptor = requestTimeoutInterceptor;
    this.apiUrlInterceptor = apiUrlInterceptor;
    this.requestHeaderInterceptor = requestHeaderInterceptor;
    this.countryNotSupportedInterceptor = countryNotSupportedInterceptor;
    this.sessionIdInterceptor = sessionIdInterceptor;
    this.userAgentHeaderInterceptor = userAgentHeaderInterceptor;
  }

  @Override
  public Object get() {
    Object object;
    switch (switchId) {
      case 0:  {
        AppComponent module = (AppComponent)this.module;
        LoggingInterceptor loggingInterceptor = apiLoggerInterceptor.get();
        SessionStore corePreferences = this.corePreferences.get();
        ConfigProvider configProvider = this.configProvider.get();
        TimeoutInterceptor requestTimeoutInterceptor = this.requestTimeoutInterceptor.get();
        BaseUrlInterceptor apiUrlInterceptor = this.apiUrlInterceptor.get();
        DeviceHeadersInterceptor requestHeaderInterceptor = this.requestHeaderInterceptor.get();
        Http451Interceptor countryNotSupportedInterceptor = this.countryNotSupportedInterceptor.get();
        SessionIdInterceptor sessionIdInterceptor = this.sessionIdInterceptor.get();
        UserAgentInterceptor userAgentHeaderInterceptor = this.userAgentHeaderInterceptor.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loggingInterceptor, "apiLoggerInterceptor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configProvider, "configProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestTimeoutInterceptor, "requestTimeoutInterceptor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiUrlInterceptor, "apiUrlInterceptor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestHeaderInterceptor, "requestHeaderInterceptor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countryNotSupportedInterceptor, "countryNotSupportedInterceptor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionIdInterceptor, "sessionIdInterceptor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAgentHeaderInterceptor, "userAgentHeaderInterceptor");
        // Starts from a builder derived from a default client, so any setting not changed below
        // keeps OkHttp's default.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // The connect timeout is 5 seconds, and the read timeout set below is 15 seconds, both in
        // SECONDS.
        long delta = 0x5;
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(delta, unit);
        long timeoutSeconds = (long) 0x0F;
        builder.readTimeout(timeoutSeconds, unit);
        // OkHttp runs application interceptors in the order they are added. This one sees each
        // outgoing request first, and each later one sees the changes made before it, so
        // reordering these lines changes what each interceptor observes.
        builder.addInterceptor(apiUrlInterceptor);
        builder.addInterceptor(countryNotSupportedInterceptor);
        builder.addInterceptor(requestHeaderInterceptor);
        builder.addInterceptor(userAgentHeaderInterceptor);
        builder.addInterceptor(sessionIdInterceptor);
        // The parental-control flag is read once here and passed as a plain boolean, so the
        // argument the interceptor receives stays fixed for this client. A later change in the
        // store only reaches clients built by later get() calls.
        boolean isParentalControlEnabled = corePreferences.isParentalControlEnabled();
        builder.addInterceptor(DimenUtils.createInterceptor(
            isParentalControlEnabled,
            configProvider
        ));
        builder.addInterceptor(requestTimeoutInterceptor);
        // The api logger is only attached when one of these flags is set
        if (!configProvider.isApiLoggingEnabled() && !configProvider.isDebugLoggingEnabled()
            && !corePreferences.isTestUser()) {
          object = new OkHttpClient(builder);
        } else {
          // Added after every other interceptor, so it is the innermost one and sees the request
          // as the others left it. Example: with both logging flags false and isTestUser() true,
          // the condition above is false and this branch runs.
          builder.addInterceptor(loggingInterceptor);
          object = new OkHttpClient(builder);
        }
        break;
      }
      default:  {
        // Only reached through the Intrinsics constructor, which is what puts an Intrinsics in
        // module; its only use is the null check below.
        kotlin.jvm.internal.Intrinsics module = (kotlin.jvm.internal.Intrinsics)this.module;
        // Each slot's value is cast to the type AuthorizationManager needs. The providers handed
        // to the Intrinsics constructor must yield exactly these types, or get() throws
        // ClassCastException. The casts through Object below let the code compile where a slot's
        // declared type is unrelated.
        ContentRepository contentRepository = (ContentRepository) apiLoggerInterceptor.get();
        ChannelEpgRepository corePreferences = (ChannelEpgRepository) this.corePreferences.get();
        RxSchedulers configProvider = (RxSchedulers) this.configProvider.get();
        ProfileApi profileInteractor = (ProfileApi) (Object) this.requestTimeoutInterceptor.get();
        ResourceResolver apiUrlInterceptor = (ResourceResolver) (Object) this.apiUrlInterceptor.get();
        ErrorMessageResolver requestHeaderInterceptor =
            (ErrorMessageResolver) (Object) this.requestHeaderInterceptor.get();
        ServiceInteractor countryNotSupportedInterceptor =
            (ServiceInteractor) (Object) this.countryNotSupportedInterceptor.get();
        session.SessionStore sessionIdInterceptor = (session.SessionStore) (Object) this.sessionIdInterceptor.get();
        IntentProvider userAgentHeaderInterceptor =
            (IntentProvider) (Object) this.userAgentHeaderInterceptor.get();
        Objects.requireNonNull(module);
        // These checks use the dependency roles rather than the slot names, so a failure for the
        // corePreferences slot reports tvInteractor.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentRepository, "mediaItemInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(corePreferences, "tvInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configProvider, "rxSchedulersAbs");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileInteractor, "profileInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiUrlInterceptor, "resourceResolver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestHeaderInterceptor, "errorMessageResolver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countryNotSupportedInterceptor, "serviceInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionIdInterceptor, "profilePrefs");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAgentHeaderInterceptor, "tvPreferences");
        // The argument order differs from the slot order. The apiUrlInterceptor slot (the
        // ResourceResolver) is passed before the requestTimeoutInterceptor slot (the ProfileApi),
        // so take care when changing either side.
        object = new AuthorizationManager(
            contentRepository,
            corePreferences,
            configProvider,
            apiUrlInterceptor,
            profileInteractor,
            requestHeaderInterceptor,
            countryNotSupportedInterceptor,
            sessionIdInterceptor,
            userAgentHeaderInterceptor
        );
        break;
      }
    }
    return object;
  }
}
