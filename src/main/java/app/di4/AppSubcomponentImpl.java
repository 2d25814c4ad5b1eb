/*
 * Builds the subcomponent graph. The constructor turns an AppModule into one
 * MemoizedProvider-wrapped provider per binding, mostly SwitchingProvider instances told apart by
 * an int id, and each SubcomponentApi accessor returns its provider's get. Context comes only from
 * the parent AppComponent through the nested ContextProvider. Some bindings are chained: the
 * resource resolver and app settings feed the error message resolver, and the feature provider and
 * feature store feed the feature cache. getNetworkSettings alone bypasses the providers and reads
 * the router from AppDependencies on each call.
 */
package app.di4;

import android.app.AlarmManager;
import android.content.Context;

import app.logging2.LogManager;

import app.events.EventListener;

import push.MediaViewRouter;

import app.features.FeatureCache;
import app.features.FeatureProvider;
import app.features.FeatureStore;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;

import ads.player.PlayerSettings;

import app.storage.AppSessionStore;

import java.util.Objects;

import app.events2.UiEventsSource;

import update.AppDependencies;

import ads.AdsRequestConfig;

import app.itemlist.ItemsProvider;

import session.SessionStore;

import tv.ConfigProvider;
import compat.ContextHelper;
import app.util4.ResourceResolver;

import app.glide.GlideComponent;

import app.text2.TitleFormatter;

import logging.LoggingFacade;

import menu.MenuView;

import app.util3.MemoizedProvider;

import javax.inject.Provider;

import modules.AppModule;

public final class AppSubcomponentImpl implements SubcomponentApi, GlideComponent {
   /**
    * Read only by getNetworkSettings; every other binding comes from appModule or appComponent.
    */
   public final AppDependencies dependencies;
   public Provider<ResourceResolver> resourceResolverProvider;
   public Provider<AppSettings> appSettingsProvider;
   public Provider<SessionStore> sessionStoreProvider;
   public Provider<ItemsProvider> itemsProvider;
   public Provider<MediaViewRouter> mediaViewRouterProvider;
   public Provider<UiEventsSource> uiEventsSourceProvider;
   public Provider<app.profile.ProfilePreferences> profileSessionStoreProvider;
   public Provider<MenuView> menuViewProvider;
   public Provider<PlayerSettings> playerSettingsProvider;
   public Provider<AdsRequestConfig> adsRequestConfigProvider;
   /**
    * objectProvider1 to objectProvider4 hold SwitchingProvider ids 17, 7, 12 and 18 in that order,
    * typed only as Object here.
    */
   public Provider<Object> objectProvider1;
   public Provider<ContextHelper> contextHelperProvider;
   public Provider<AlarmManager> alarmManagerProvider;
   public Provider<ErrorMessageResolver> errorMessageResolverProvider;
   public Provider<TitleFormatter> titleFormatterProvider;
   /**
    * Filled in the constructor with an unwrapped ContextProvider, so each of its gets asks
    * appComponent.context() again; the providers built on it are wrapped.
    */
   public Provider<Context> contextProvider;
   public Provider<FeatureProvider> featureProvider;
   public Provider<LogManager> logManagerProvider;
   public Provider<LoggingFacade> loggingProvider;
   public Provider<FeatureCache> featureCacheProvider;
   public Provider<EventListener> eventListenerProvider;
   public Provider<AppSessionStore> appSessionStoreProvider;
   public Provider<Object> objectProvider2;
   public Provider<Object> objectProvider3;
   public Provider<Object> objectProvider4;
   public Provider<FeatureStore> featureStoreProvider;

   /**
    * SwitchingProvider ids map to bindings this way: 0 ads config, 1 app session store, 2 items, 3
    * feature provider, 4 event listener, 5 app settings, 6 logging, 8 feature store, 9 title
    * formatter, 10 menu view, 11 session store, 13 ui events, 14 player settings, 15 profile
    * preferences, 16 media view router. The tag argument is not stored.
    */
   public AppSubcomponentImpl(AppModule appModule, AppComponent appComponent, AppDependencies dependencies, AppSubcomponentImpl$Tag tag) {
      this.dependencies = dependencies;
      Provider appSessionStoreSource = new SwitchingProvider(appModule, 1);
      Object uninitialized = MemoizedProvider.UNINITIALIZED;
      this.appSessionStoreProvider = !(appSessionStoreSource instanceof MemoizedProvider) ? new MemoizedProvider<>(appSessionStoreSource) : appSessionStoreSource;
      Provider appSettingsSource = new SwitchingProvider(appModule, 5);
      this.appSettingsProvider = !(appSettingsSource instanceof MemoizedProvider) ? new MemoizedProvider<>(appSettingsSource) : appSettingsSource;
      Provider sessionStoreSource = new SwitchingProvider(appModule, 11);
      this.sessionStoreProvider = !(sessionStoreSource instanceof MemoizedProvider) ? new MemoizedProvider<>(sessionStoreSource) : sessionStoreSource;
      Provider titleFormatterSource = new SwitchingProvider(appModule, 9);
      this.titleFormatterProvider = !(titleFormatterSource instanceof MemoizedProvider) ? new MemoizedProvider<>(titleFormatterSource) : titleFormatterSource;
      Provider objectSource1 = new SwitchingProvider(appModule, 17);
      this.objectProvider1 = !(objectSource1 instanceof MemoizedProvider) ? new MemoizedProvider<>(objectSource1) : objectSource1;
      Provider objectSource2 = new SwitchingProvider(appModule, 7);
      this.objectProvider2 = !(objectSource2 instanceof MemoizedProvider) ? new MemoizedProvider<>(objectSource2) : objectSource2;
      Provider itemsSource = new SwitchingProvider(appModule, 2);
      this.itemsProvider = !(itemsSource instanceof MemoizedProvider) ? new MemoizedProvider<>(itemsSource) : itemsSource;
      Provider mediaViewRouterSource = new SwitchingProvider(appModule, 16);
      this.mediaViewRouterProvider = !(mediaViewRouterSource instanceof MemoizedProvider) ? new MemoizedProvider<>(mediaViewRouterSource) : mediaViewRouterSource;
      Provider uiEventsSource = new SwitchingProvider(appModule, 13);
      this.uiEventsSourceProvider = !(uiEventsSource instanceof MemoizedProvider) ? new MemoizedProvider<>(uiEventsSource) : uiEventsSource;
      Provider profileSessionStoreSource = new SwitchingProvider(appModule, 15);
      this.profileSessionStoreProvider = !(profileSessionStoreSource instanceof MemoizedProvider) ? new MemoizedProvider<>(profileSessionStoreSource) : profileSessionStoreSource;
      Provider menuViewSource = new SwitchingProvider(appModule, 10);
      this.menuViewProvider = !(menuViewSource instanceof MemoizedProvider) ? new MemoizedProvider<>(menuViewSource) : menuViewSource;
      Provider objectSource3 = new SwitchingProvider(appModule, 12);
      this.objectProvider3 = !(objectSource3 instanceof MemoizedProvider) ? new MemoizedProvider<>(objectSource3) : objectSource3;
      Provider adsRequestConfigSource = new SwitchingProvider(appModule, 0);
      this.adsRequestConfigProvider = !(adsRequestConfigSource instanceof MemoizedProvider) ? new MemoizedProvider<>(adsRequestConfigSource) : adsRequestConfigSource;
      Provider objectSource4 = new SwitchingProvider(appModule, 18);
      this.objectProvider4 = !(objectSource4 instanceof MemoizedProvider) ? new MemoizedProvider<>(objectSource4) : objectSource4;
      Provider playerSettingsSource = new SwitchingProvider(appModule, 14);
      this.playerSettingsProvider = !(playerSettingsSource instanceof MemoizedProvider) ? new MemoizedProvider<>(playerSettingsSource) : playerSettingsSource;
      Provider eventListenerSource = new SwitchingProvider(appModule, 4);
      this.eventListenerProvider = !(eventListenerSource instanceof MemoizedProvider) ? new MemoizedProvider<>(eventListenerSource) : eventListenerSource;
      // The assignment expression stores the ContextProvider in the field and keeps a typed local
      // for the next line. It is deliberately left unwrapped.
      ContextProvider contextSource = (ContextProvider) (this.contextProvider = new ContextProvider(appComponent));
      // ContextDependentProvider id 1 gives the resource resolver and id 0 gives the log manager,
      // both from the same ContextProvider.
      Provider resourceResolverSource = new ContextDependentProvider(appModule, contextSource, 1);
      // The local is replaced by its wrapper before the error message resolver is built, so that
      // resolver depends on the shared memoized ResourceResolver rather than an unwrapped source
      // that would make a new one per get.
      if (!(resourceResolverSource instanceof MemoizedProvider)) {
         resourceResolverSource = new MemoizedProvider<>(resourceResolverSource);
      }
      this.resourceResolverProvider = resourceResolverSource;
      // DependentProvider id 0 combines the resolver with this.appSettingsProvider, which must
      // already be assigned above, or a null source is passed.
      Provider errorMessageResolverSource = new DependentProvider(appModule, resourceResolverSource, this.appSettingsProvider, 0);
      this.errorMessageResolverProvider = !(errorMessageResolverSource instanceof MemoizedProvider) ? new MemoizedProvider<>(errorMessageResolverSource) : errorMessageResolverSource;
      Provider loggingSource = new SwitchingProvider(appModule, 6);
      this.loggingProvider = !(loggingSource instanceof MemoizedProvider) ? new MemoizedProvider<>(loggingSource) : loggingSource;
      // PlatformServiceProvider id 0 gives the AlarmManager and id 1 the ContextHelper, both built
      // from the unwrapped context provider.
      Provider alarmManagerSource = new PlatformServiceProvider(appModule, this.contextProvider, 0);
      this.alarmManagerProvider = !(alarmManagerSource instanceof MemoizedProvider) ? new MemoizedProvider<>(alarmManagerSource) : alarmManagerSource;
      Provider contextHelperSource = new PlatformServiceProvider(appModule, this.contextProvider, 1);
      this.contextHelperProvider = !(contextHelperSource instanceof MemoizedProvider) ? new MemoizedProvider<>(contextHelperSource) : contextHelperSource;
      Provider logManagerSource = new ContextDependentProvider(appModule, this.contextProvider, 0);
      this.logManagerProvider = !(logManagerSource instanceof MemoizedProvider) ? new MemoizedProvider<>(logManagerSource) : logManagerSource;
      Provider featureProviderSource = new SwitchingProvider(appModule, 3);
      this.featureProvider = !(featureProviderSource instanceof MemoizedProvider) ? new MemoizedProvider<>(featureProviderSource) : featureProviderSource;
      Provider featureStoreSource = new SwitchingProvider(appModule, 8);
      // Same pattern as the resolver: the feature cache below receives this wrapped local, so it
      // shares the store that featureStoreProvider exposes.
      if (!(featureStoreSource instanceof MemoizedProvider)) {
         featureStoreSource = new MemoizedProvider<>(featureStoreSource);
      }
      this.featureStoreProvider = featureStoreSource;
      // DependentProvider id 1 pairs the feature provider with the feature store. Both are
      // assigned just above; moving this line earlier would pass null sources.
      Provider featureCacheSource = new DependentProvider(appModule, this.featureProvider, featureStoreSource, 1);
      this.featureCacheProvider = !(featureCacheSource instanceof MemoizedProvider) ? new MemoizedProvider<>(featureCacheSource) : featureCacheSource;
   }

   @Override
   public ConfigProvider getNetworkSettings() {
      ConfigProvider config = this.dependencies.getRouter();
      Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
      return config;
   }

   @Override
   public ResourceResolver getStorageSettings() {
      return this.resourceResolverProvider.get();
   }

   @Override
   public TitleFormatter getAppSettings() {
      return this.titleFormatterProvider.get();
   }

   @Override
   public UiEventsSource uiEventsSource() {
      return this.uiEventsSourceProvider.get();
   }

   @Override
   public SessionStore sessionStore() {
      return this.sessionStoreProvider.get();
   }

   @Override
   public ItemsProvider itemsProvider() {
      return this.itemsProvider.get();
   }

   @Override
   public ResourceResolver resourceResolver() {
      return this.resourceResolverProvider.get();
   }

   @Override
   public MediaViewRouter mediaViewRouter() {
      return this.mediaViewRouterProvider.get();
   }

   @Override
   public ErrorMessageResolver errorMessageResolver() {
      return this.errorMessageResolverProvider.get();
   }

   @Override
   public EventListener eventListener() {
      return this.eventListenerProvider.get();
   }

   @Override
   public MenuView menuView() {
      return this.menuViewProvider.get();
   }

   @Override
   public FeatureCache featureCache() {
      return this.featureCacheProvider.get();
   }

   @Override
   public FeatureProvider featureProvider() {
      return this.featureProvider.get();
   }

   @Override
   public app.profile.ProfilePreferences profileSessionStore() {
      return this.profileSessionStoreProvider.get();
   }

   @Override
   public ContextHelper contextHelper() {
      return this.contextHelperProvider.get();
   }

   @Override
   public AppSettings appSettings() {
      return this.appSettingsProvider.get();
   }

   @Override
   public LogManager logManager() {
      return this.logManagerProvider.get();
   }

   @Override
   public AppSessionStore appSessionStore() {
      return this.appSessionStoreProvider.get();
   }

   @Override
   public AdsRequestConfig adsRequestConfig() {
      return this.adsRequestConfigProvider.get();
   }

   @Override
   public LoggingFacade appLogger() {
      return this.loggingProvider.get();
   }

   /**
    * Adapts appComponent.context() to an Provider. It holds no cache, and a null context
    * throws NullPointerException on each get.
    */
   public static final class ContextProvider implements Provider {
      public final AppComponent appComponent;

      public ContextProvider(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Object get() {
         Context context = this.appComponent.context();
         Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
         return context;
      }
   }
}
