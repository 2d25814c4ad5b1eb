/*
 * Builds the remote feature graph once, in the constructor, then serves each feature from a stored
 * provider. Eight small factories turn AppComponent getters into providers; these are not
 * memoized, so each get() calls the AppComponent again. The repository providers are built on top
 * of them through the index-switched factories, and each is memoized with
 * dagger.internal.DoubleCheck unless it already is one, so every repository is created on first
 * request and then shared. Construction order matters, because a provider must exist before the
 * factories that take it: mediaPosition before storage, favorites before channelEpg, menu before
 * service.
 */
package app.remote;

import app.epg.ChannelEpgRepository;
import app.favorites.ContentApi;
import content.ContentRepository;
import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.MemoryPolicyHelper;
import app.util4.ResourceResolver;
import devices.DeviceList;
import app.errors.ErrorResponseSource;
import app.di4.ViewModelProvider;
import java.util.Objects;
import javax.inject.Provider;
import app.karaoke2.KaraokeSource;
import app.mediaposition2.MediaPositionApi;
import menu.MenuApi;
import menu.MenuView;
import mycollection.MyCollectionApi;
import app.di5.AppComponent;
import app.di5.FeatureComponent;
import ru.rt.video.app.api.IRemoteApi;
import schedulers.RxSchedulers;
import search.SearchApi;
import services.ServiceInteractor;
import systeminfo.SystemInfoLoader;

/**
 * Wires the remote feature graph from one modules.AppModule module and an AppComponent. Each getter returns
 * the type in its signature from the field it reads, e.g. getEpgFeature() reads the provider built
 * on RemoteSessionFactory index 0.
 */
public final class RemoteComponent implements FeatureComponent {
   /**
    * The eight AppComponent-backed fields (remote API, schedulers, memory policy, cache manager,
    * config, resource resolver, preference, system info) call through on every get(); all the
    * other fields hold memoized providers.
    */
   public Provider<IRemoteApi> remoteApiProvider;
   public Provider<RxSchedulers> rxSchedulersProvider;
   public Provider<MediaPositionApi> mediaPositionProvider;
   public Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;
   public Provider<CacheManager> cacheManagerProvider;
   public Provider<ConfigProvider> configProvider;
   public Provider<ContentRepository> storageProvider;
   public Provider<ResourceResolver> resourceResolverProvider;
   public Provider<ContentApi> favoritesProvider;
   public Provider<ChannelEpgRepository> contentProvider;
   public Provider<KaraokeSource> settingsInteractorProvider;
   public Provider<SearchApi> profileInteractorProvider;
   public Provider<DeviceList> playbackMenuProvider;
   public Provider<MyCollectionApi> watchHistoryProvider;
   public Provider<ErrorResponseSource> vodInteractorProvider;
   public Provider<MenuView> preferenceProvider;
   public Provider<SystemInfoLoader> systemInfoLoaderProvider;
   public Provider<MenuApi> menuInteractorProvider;
   public Provider<ServiceInteractor> playerSettingsProvider;

   public RemoteComponent(modules.AppModule module, AppComponent appComponent) {
      // The raw factory is also kept in a local because the media-position factory takes it
      // directly while later factories read the field; both refer to the same object.
      RemoteApiFactory remoteApiFactory = new RemoteApiFactory(appComponent);
      this.remoteApiProvider = remoteApiFactory;
      this.rxSchedulersProvider = new RxSchedulersFactory(appComponent);
      // Index 1 makes this the media-position repository.
      ApiBoundFactory mediaPositionFactory = new ApiBoundFactory(module, remoteApiFactory, 1);
      Object uninitialized = null;
      Provider mediaPosition;
      // ApiBoundFactory is final and not a dagger.internal.DoubleCheck, so this test is always false and the factory is
      // always wrapped. The (Object) cast is what lets the test compile.
      if ((Object) mediaPositionFactory instanceof dagger.internal.DoubleCheck) {
         mediaPosition = mediaPositionFactory;
      } else {
         mediaPosition = dagger.internal.DoubleCheck.provider(mediaPositionFactory);
      }
      this.mediaPositionProvider = mediaPosition;
      MemoryPolicyFactory memoryPolicyFactory = new MemoryPolicyFactory(appComponent);
      this.memoryPolicyHelperProvider = memoryPolicyFactory;
      CacheManagerFactory cacheManagerFactory = new CacheManagerFactory(appComponent);
      this.cacheManagerProvider = cacheManagerFactory;
      ConfigProviderFactory configProviderFactory = new ConfigProviderFactory(appComponent);
      this.configProvider = configProviderFactory;
      // Arguments are positional. Index 0 reads them in declared slot order: remote API,
      // schedulers, media position, memory policy, cache manager, config. Because the wrapped
      // mediaPosition is passed, storage and getVodFeature() share one dagger.internal.DoubleCheck.
      // Indexes 0 to 2 read the last slot as the session store (AppSessionStore): the app's preferences,
      // which PreferenceFactory hands out (the same object as the menu preference), not the config.
      Provider storage = new MultiServiceFactory(module, this.remoteApiProvider, this.rxSchedulersProvider, mediaPosition, memoryPolicyFactory, cacheManagerFactory, new PreferenceFactory(appComponent), 0);
      // Memoized so the MediaItemRepository is built once; its media-position input is already
      // memoized, so building it never creates a second media-position repository.
      this.storageProvider = !(storage instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(storage) : storage;
      this.resourceResolverProvider = new ResourceResolverFactory(appComponent);
      ApiBoundFactory favoritesFactory = new ApiBoundFactory(module, this.remoteApiProvider, 0);
      Provider favorites;
      // Same always-wrap pattern as media position. favorites must be memoized before channelEpg
      // takes it, so that the EPG repository and getParentalFeature() share one instance.
      if ((Object) favoritesFactory instanceof dagger.internal.DoubleCheck) {
         favorites = favoritesFactory;
      } else {
         favorites = dagger.internal.DoubleCheck.provider(favoritesFactory);
      }
      this.favoritesProvider = favorites;
      // Slot order for index 3: the resource resolver, memory policy, cache manager and memoized
      // favorites fill the four middle slots, and the real ConfigProvider goes last.
      Provider channelEpg = new MultiServiceFactory(module, this.remoteApiProvider, this.resourceResolverProvider, this.memoryPolicyHelperProvider, this.cacheManagerProvider, favorites, this.configProvider, 3);
      this.contentProvider = !(channelEpg instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(channelEpg) : channelEpg;
      // RemoteSessionFactory index 1 gives the karaoke repository; index 0 below gives the devices
      // repository.
      Provider karaoke = new RemoteSessionFactory(module, this.remoteApiProvider, 1);
      this.settingsInteractorProvider = !(karaoke instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(karaoke) : karaoke;
      Provider search = new ViewModelProvider(module, this.remoteApiProvider, this.memoryPolicyHelperProvider, this.cacheManagerProvider, this.configProvider, null);
      this.profileInteractorProvider = !(search instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(search) : search;
      Provider devices = new RemoteSessionFactory(module, this.remoteApiProvider, 0);
      this.playbackMenuProvider = !(devices instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(devices) : devices;
      Provider myCollection = new ConfigBoundFactory(module, this.remoteApiProvider, this.configProvider, 0);
      this.watchHistoryProvider = !(myCollection instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(myCollection) : myCollection;
      Provider startup = new ConfigBoundFactory(module, this.remoteApiProvider, this.configProvider, 1);
      this.vodInteractorProvider = !(startup instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(startup) : startup;
      // A separate PreferenceFactory from the one passed to storage; both read the same
      // AppComponent getter on each get().
      PreferenceFactory preferenceFactory = new PreferenceFactory(appComponent);
      this.preferenceProvider = preferenceFactory;
      SystemInfoFactory systemInfoFactory = new SystemInfoFactory(appComponent);
      this.systemInfoLoaderProvider = systemInfoFactory;
      // For index 1 the preference factory fills both the schedulers slot (read as MenuView) and
      // the config slot (read as AppSessionStore), and the system-info factory fills the
      // media-position slot.
      MultiServiceFactory menuFactory = new MultiServiceFactory(module, this.remoteApiProvider, preferenceFactory, systemInfoFactory, this.memoryPolicyHelperProvider, this.cacheManagerProvider, preferenceFactory, 1);
      Provider menu;
      if ((Object) menuFactory instanceof dagger.internal.DoubleCheck) {
         menu = menuFactory;
      } else {
         menu = dagger.internal.DoubleCheck.provider(menuFactory);
      }
      this.menuInteractorProvider = menu;
      // Index 2 takes the wrapped menu provider, so it and getSettingsFeature() share one dagger.internal.DoubleCheck.
      // Memory policy, menu and schedulers go in the schedulers, media position and memory policy
      // slots, as case 2 expects.
      Provider service = new MultiServiceFactory(module, this.remoteApiProvider, this.memoryPolicyHelperProvider, menu, this.rxSchedulersProvider, this.cacheManagerProvider, preferenceFactory, 2);
      this.playerSettingsProvider = !(service instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(service) : service;
   }

   @Override
   public DeviceList getEpgFeature() {
      return (DeviceList)this.playbackMenuProvider.get();
   }

   @Override
   public ChannelEpgRepository getPinFeature() {
      return (ChannelEpgRepository)this.contentProvider.get();
   }

   @Override
   public KaraokeSource getChannelFeature() {
      return (KaraokeSource)this.settingsInteractorProvider.get();
   }

   @Override
   public MediaPositionApi getVodFeature() {
      return (MediaPositionApi)this.mediaPositionProvider.get();
   }

   @Override
   public ServiceInteractor getPlayerFeature() {
      return (ServiceInteractor)this.playerSettingsProvider.get();
   }

   @Override
   public ErrorResponseSource getSearchFeature() {
      return (ErrorResponseSource)this.vodInteractorProvider.get();
   }

   @Override
   public SearchApi getNotificationFeature() {
      return (SearchApi)this.profileInteractorProvider.get();
   }

   @Override
   public MyCollectionApi getProfileFeature() {
      return (MyCollectionApi)this.watchHistoryProvider.get();
   }

   @Override
   public ContentApi getParentalFeature() {
      return (ContentApi)this.favoritesProvider.get();
   }

   @Override
   public ContentRepository getPurchaseFeature() {
      return (ContentRepository)this.storageProvider.get();
   }

   @Override
   public MenuApi getSettingsFeature() {
      return (MenuApi)this.menuInteractorProvider.get();
   }

   /**
    * Reads the CacheManager from getProfileRepository() on every get() and rejects null with a
    * NullPointerException; the seven factories below follow the same pattern, each with its own
    * getter.
    */
   public static final class CacheManagerFactory implements Provider {
      public final AppComponent appComponent;

      public CacheManagerFactory(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Object get() {
         CacheManager cacheManager = this.appComponent.getProfileRepository();
         Objects.requireNonNull(cacheManager, "Cannot return null from a non-@Nullable component method");
         return cacheManager;
      }
   }

   /**
    * Supplies the ConfigProvider from getDeviceInfo(); it feeds the config-bound, search and
    * channel EPG factories.
    */
   public static final class ConfigProviderFactory implements Provider {
      public final AppComponent appComponent;

      public ConfigProviderFactory(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Object get() {
         ConfigProvider configProvider = this.appComponent.getDeviceInfo();
         Objects.requireNonNull(configProvider, "Cannot return null from a non-@Nullable component method");
         return configProvider;
      }
   }

   /**
    * Supplies the MemoryPolicyHelper from getNavigator(); it feeds the storage, channel EPG,
    * search, menu and service factories.
    */
   public static final class MemoryPolicyFactory implements Provider {
      public final AppComponent appComponent;

      public MemoryPolicyFactory(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Object get() {
         MemoryPolicyHelper memoryPolicyHelper = this.appComponent.getNavigator();
         Objects.requireNonNull(memoryPolicyHelper, "Cannot return null from a non-@Nullable component method");
         return memoryPolicyHelper;
      }
   }

   /**
    * Supplies the MenuView from getBillingGateway(); the constructor creates two separate
    * instances of this factory.
    */
   public static final class PreferenceFactory implements Provider {
      public final AppComponent appComponent;

      public PreferenceFactory(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Object get() {
         MenuView preference = this.appComponent.getBillingGateway();
         Objects.requireNonNull(preference, "Cannot return null from a non-@Nullable component method");
         return preference;
      }
   }

   /**
    * Supplies the IRemoteApi from getRemoteApi(); every repository factory in the constructor
    * takes it.
    */
   public static final class RemoteApiFactory implements Provider {
      public final AppComponent appComponent;

      public RemoteApiFactory(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Object get() {
         IRemoteApi api = this.appComponent.getRemoteApi();
         Objects.requireNonNull(api, "Cannot return null from a non-@Nullable component method");
         return api;
      }
   }

   /**
    * Supplies the ResourceResolver from getSettings(); only the channel EPG factory uses it.
    */
   public static final class ResourceResolverFactory implements Provider {
      public final AppComponent appComponent;

      public ResourceResolverFactory(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Object get() {
         ResourceResolver resourceResolver = this.appComponent.getSettings();
         Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
         return resourceResolver;
      }
   }

   /**
    * Supplies the RxSchedulers from getAuthStorage(); the storage (index 0) and service (index 2)
    * factories use it.
    */
   public static final class RxSchedulersFactory implements Provider {
      public final AppComponent appComponent;

      public RxSchedulersFactory(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Object get() {
         RxSchedulers rxSchedulers = this.appComponent.getAuthStorage();
         Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
         return rxSchedulers;
      }
   }

   /**
    * Supplies the SystemInfoLoader from getAgeLevelProvider(); only the menu factory uses it.
    */
   public static final class SystemInfoFactory implements Provider {
      public final AppComponent appComponent;

      public SystemInfoFactory(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Object get() {
         SystemInfoLoader systemInfoLoader = this.appComponent.getAgeLevelProvider();
         Objects.requireNonNull(systemInfoLoader, "Cannot return null from a non-@Nullable component method");
         return systemInfoLoader;
      }
   }
}
