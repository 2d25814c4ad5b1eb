package app.di3;

import en.b0_2;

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
import preferences.SessionStore;
import app.mediaview2.MediaViewPresenter2;
import profile.ProfileApi;
import profileprefs.ProfilePrefs;
import schedulers.RxSchedulers;
import services.ServiceInteractor;
import utils.ConfigProvider;
import utils.ResourceResolver;

/**
 * The AppComponent constructor (switchId 0) builds the HTTP client; the other one
 * (switchId 1) reuses the same provider slots to build a MediaViewPresenter2.
 */
public final class HttpClientFactory2 implements vl.a_2 {
  public final int switchId;

  /**
   * Typed Object because it holds either an AppComponent or an a8.e_2; get() casts by switchId,
   * and each constructor sets both together, so they always match.
   */
  public final Object module;

  public final vl.a_2<LoggingInterceptor> apiLoggerInterceptor;

  public final vl.a_2<SessionStore> corePreferences;

  public final vl.a_2<ConfigProvider> configProvider;

  public final vl.a_2<TimeoutInterceptor> requestTimeoutInterceptor;

  public final vl.a_2<BaseUrlInterceptor> apiUrlInterceptor;

  public final vl.a_2<DeviceHeadersInterceptor> requestHeaderInterceptor;

  public final vl.a_2<Http451Interceptor> countryNotSupportedInterceptor;

  public final vl.a_2<SessionIdInterceptor> sessionIdInterceptor;

  public final vl.a_2<UserAgentInterceptor> userAgentHeaderInterceptor;

  /**
   * This constructor sets switchId 1: the slots keep their HTTP names but carry the presenter's
   * dependencies, in the order cast in get()'s default branch, e.g. apiLoggerInterceptor yields a
   * ContentRepository.
   */
  public HttpClientFactory2(a8.e_2 module, vl.a_2 apiLoggerInterceptor,
      vl.a_2 corePreferences,
      vl.a_2 configProvider,
      vl.a_2 requestTimeoutInterceptor,
      vl.a_2 apiUrlInterceptor,
      vl.a_2 requestHeaderInterceptor,
      vl.a_2 countryNotSupportedInterceptor,
      vl.a_2 sessionIdInterceptor,
      vl.a_2 userAgentHeaderInterceptor) {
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

  public HttpClientFactory2(AppComponent module, vl.a_2 apiLoggerInterceptor,
      vl.a_2 corePreferences, vl.a_2 configProvider,
      vl.a_2 requestTimeoutInterceptor,
      vl.a_2 apiUrlInterceptor,
      vl.a_2 requestHeaderInterceptor,
      vl.a_2 countryNotSupportedInterceptor,
      vl.a_2 sessionIdInterceptor,
      vl.a_2 userAgentHeaderInterceptor) {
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
        // All providers are read and checked before building, including the logger, even when it
        // is not attached later.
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
        a8.e_2.k(loggingInterceptor, "apiLoggerInterceptor");
        a8.e_2.k(corePreferences, "corePreferences");
        a8.e_2.k(configProvider, "configProvider");
        a8.e_2.k(requestTimeoutInterceptor, "requestTimeoutInterceptor");
        a8.e_2.k(apiUrlInterceptor, "apiUrlInterceptor");
        a8.e_2.k(requestHeaderInterceptor, "requestHeaderInterceptor");
        a8.e_2.k(countryNotSupportedInterceptor, "countryNotSupportedInterceptor");
        a8.e_2.k(sessionIdInterceptor, "sessionIdInterceptor");
        a8.e_2.k(userAgentHeaderInterceptor, "userAgentHeaderInterceptor");
        b0_2.a_2 builder = new b0_2().b();
        // Both durations use TimeUnit.SECONDS: 5, and 0x0F, which is 15.
        long delta = 0x5;
        TimeUnit unit = TimeUnit.SECONDS;
        builder.b(delta, unit);
        long timeoutSeconds = (long) 0x0F;
        builder.c(timeoutSeconds, unit);
        // The interceptors are passed in a fixed order: URL, 451, device headers, user agent,
        // session id, the parental-control one, timeout, and the logger last when attached.
        builder.a(apiUrlInterceptor);
        builder.a(countryNotSupportedInterceptor);
        builder.a(requestHeaderInterceptor);
        builder.a(userAgentHeaderInterceptor);
        builder.a(sessionIdInterceptor);
        // The flag is read once here; a later change to the preference reaches only clients built
        // by a later get() call.
        boolean isParentalControlEnabled = corePreferences.isParentalControlEnabled();
        builder.a(DimenUtils.createInterceptor(
            isParentalControlEnabled,
            configProvider
        ));
        builder.a(requestTimeoutInterceptor);
        // The api logger is only attached when one of these flags is set
        if (!configProvider.isApiLoggingEnabled() && !configProvider.isDebugLoggingEnabled()
            && !corePreferences.isLoggedIn2()) {
          // Both branches build from the same builder; they differ only in whether the logger was
          // passed in.
          object = new b0_2(builder);
        } else {
          builder.a(loggingInterceptor);
          object = new b0_2(builder);
        }
        break;
      }
      default:  {
        a8.e_2 module = (a8.e_2)this.module;
        // A slot that returns the wrong type fails here with ClassCastException before any check.
        ContentRepository contentRepository = (ContentRepository) apiLoggerInterceptor.get();
        ChannelEpgRepository corePreferences = (ChannelEpgRepository) this.corePreferences.get();
        RxSchedulers configProvider = (RxSchedulers) this.configProvider.get();
        ProfileApi profileInteractor = (ProfileApi) this.requestTimeoutInterceptor.get();
        ResourceResolver apiUrlInterceptor = (ResourceResolver) this.apiUrlInterceptor.get();
        ErrorMessageResolver requestHeaderInterceptor =
            (ErrorMessageResolver) this.requestHeaderInterceptor.get();
        ServiceInteractor countryNotSupportedInterceptor =
            (ServiceInteractor) this.countryNotSupportedInterceptor.get();
        ProfilePrefs sessionIdInterceptor = (ProfilePrefs) this.sessionIdInterceptor.get();
        IntentProvider userAgentHeaderInterceptor =
            (IntentProvider) this.userAgentHeaderInterceptor.get();
        Objects.requireNonNull(module);
        // These check labels follow the presenter's parameter names, not the field names.
        a8.e_2.k(contentRepository, "mediaItemInteractor");
        a8.e_2.k(corePreferences, "tvInteractor");
        a8.e_2.k(configProvider, "rxSchedulersAbs");
        a8.e_2.k(profileInteractor, "profileInteractor");
        a8.e_2.k(apiUrlInterceptor, "resourceResolver");
        a8.e_2.k(requestHeaderInterceptor, "errorMessageResolver");
        a8.e_2.k(countryNotSupportedInterceptor, "serviceInteractor");
        a8.e_2.k(sessionIdInterceptor, "profilePrefs");
        a8.e_2.k(userAgentHeaderInterceptor, "tvPreferences");
        // The argument order differs from the slot order: the ResourceResolver from
        // apiUrlInterceptor comes before the ProfileApi from requestTimeoutInterceptor.
        object = new MediaViewPresenter2(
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
