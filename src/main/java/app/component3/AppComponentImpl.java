/*
 * Implements AppComponent by holding ten module interfaces and answering each accessor from one of
 * them. Every getter delegates to a single module method and wraps the result in
 * Objects.requireNonNull. A module that returns null therefore makes the getter throw
 * NullPointerException with a fixed message instead of passing null on. Accessors are routed by
 * return type, not by matching names (getConfig, for instance, comes from
 * settingsModule.getRouter()), so the body of each getter is the mapping to rely on. Nothing is
 * cached, and each call asks the module again.
 */
package app.component3;

import android.content.Context;

import java.util.Objects;

import api.interceptor.SessionHandler;

import app.analytic.AnalyticEventSender;

import app.analytic.SimpleAnalyticEventSender;

import app.di.AppComponent;

import app.errors.ErrorResponseSource;

import app.selection.SelectionListener;

import app.system.ConfigApi;

import content.ContentApi;

import app.util4.CacheManager;

import tv.ConfigProvider;

import data.DataApi;

import services.ServiceInteractor;

import menu.MenuApi;

import network.NetworkApi;

import platform.AndroidApi;

import platform.UiApi;

import app.epg3.PlaybackTracker;

import player.PlayerApi;

import profile.AccountSettingsSaver;

import profile.ProfileApi;

import purchase.PurchaseRepository;

import rating.RatingApi;

import ru.rt.video.app.api.IRemoteApi;

import schedulers.RxSchedulers;

import listener.ProfileRefreshListener;

import session.SessionStore;

import settings.SettingsApi;

import tracking.AnalyticsApi;

public final class AppComponentImpl implements AppComponent {
  public final UiApi uiModule;

  public final ContentApi contentModule;

  public final PlayerApi playerModule;

  public final DataApi dataModule;

  /**
   * Typed as AnalyticsApi, it answers both analytics getters.
   */
  public final AnalyticsApi profileModule;

  public final RatingApi ratingModule;

  public final NetworkApi apiModule;

  public final AndroidApi androidModule;

  public final ConfigApi configModule;

  public final SettingsApi settingsModule;

  /**
   * Modules are stored as given, with no null check here, so a null module only shows up as a
   * NullPointerException when a getter first uses it.
   */
  public AppComponentImpl(
      AndroidApi androidModuleParam, 
      NetworkApi apiModuleParam, 
      DataApi dataModuleParam, 
      ContentApi contentModuleParam, 
      RatingApi ratingModuleParam, 
      ConfigApi configModuleParam, 
      UiApi uiModuleParam, 
      AnalyticsApi profileModuleParam, 
      SettingsApi settingsModuleParam, 
      PlayerApi playerModuleParam, 
      AppComponentImpl.Builder builderParam) {
    this.uiModule = uiModuleParam;
    this.contentModule = contentModuleParam;
    this.playerModule = playerModuleParam;
    this.dataModule = dataModuleParam;
    this.profileModule = profileModuleParam;
    this.ratingModule = ratingModuleParam;
    this.apiModule = apiModuleParam;
    this.androidModule = androidModuleParam;
    this.configModule = configModuleParam;
    this.settingsModule = settingsModuleParam;
  }

  @Override
  public ConfigProvider getConfig() {
    // The config comes from the settings module's router method, the same source SystemComponent
    // uses for its service config.
    return Objects.requireNonNull(settingsModule.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ServiceInteractor getDownloader() {
    // dataModule serves three getters from three different feature methods: this one, the
    // error-response source and the push notifier.
    return Objects.requireNonNull(dataModule.getPlayerFeature(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers getResourceProvider() {
    // configModule supplies both the schedulers here and the cache manager below.
    return Objects.requireNonNull(configModule.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ErrorResponseSource getImageLoader() {
    return Objects.requireNonNull(dataModule.getSearchFeature(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CacheManager getPreferences() {
    return Objects.requireNonNull(configModule.getCache(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IRemoteApi getRemoteApi() {
    return Objects.requireNonNull(apiModule.getRemoteApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context getContext() {
    // Context comes from the Android module, and SystemComponent reads the same method.
    return Objects.requireNonNull(androidModule.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PurchaseRepository getStrings() {
    return Objects.requireNonNull(ratingModule.getStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfileRefreshListener getNetworkMonitor() {
    // contentModule answers this listener, the profile API and the settings saver through
    // getSession, getQueue and getDownloads.
    return Objects.requireNonNull(contentModule.getSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SelectionListener getEventBus() {
    return Objects.requireNonNull(playerModule.getFeatureTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public app.session.AuthRepository getSessionManager() {
    // uiModule supplies both the auth repository and the session store.
    return Objects.requireNonNull(uiModule.getSessionManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionStore getPlaybackTracker() {
    return Objects.requireNonNull(uiModule.getPlaybackTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticEventSender getAnalyticManager() {
    // profileModule answers this getter and the simple sender below through separate methods.
    return Objects.requireNonNull(profileModule.getAnalyticManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SimpleAnalyticEventSender getAnalyticSender() {
    return Objects.requireNonNull(profileModule.getAnalyticDispatcher(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MenuApi getPushNotifier() {
    return Objects.requireNonNull(dataModule.getSettingsFeature(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfileApi getStorage() {
    return Objects.requireNonNull(contentModule.getQueue(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccountSettingsSaver getDatabase() {
    return Objects.requireNonNull(contentModule.getDownloads(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SessionHandler getMessageResolver() {
    // The session handler comes from the network module, which also provides the remote API above.
    return Objects.requireNonNull(apiModule.getSessionHandler(), "Cannot return null from a non-@Nullable component method");
  }

    /** Tag type of the constructor; callers pass null. */
    public static final class Builder {
        private Builder() {
        }
    }
}
