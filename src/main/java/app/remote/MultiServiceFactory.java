/*
 * Builds one of four repositories, chosen by a construction-time index, from a module and six
 * positional providers. The constructor only stores the arguments. get() switches on the index,
 * reads every provider once, casts each result to the type that case needs, null-checks it and
 * passes it to the repository constructor. The six provider fields are declared with the types
 * index 0 uses, so indexes 1 to 3 reinterpret several slots through an (Object) cast, and the
 * caller must fill each slot with the type the chosen case reads. Every get() builds a new
 * instance; RemoteComponent memoizes each provider it creates.
 */
package app.remote;

import app.favorites.ContentApi;
import app.util4.CacheManager;
import tv.ConfigProvider;
import app.storage.AppSessionStore;
import app.util4.MemoryPolicyHelper;
import app.util4.ResourceResolver;
import app.epg2.EpgRepository;
import java.util.Objects;
import javax.inject.Provider;
import app.media.repo.MediaItemRepository;
import app.mediaposition2.MediaPositionApi;
import app.menu.ContentRepository;
import menu.MenuApi;
import menu.MenuView;
import ru.rt.video.app.api.IRemoteApi;
import schedulers.RxSchedulers;
import app.service.data.ServiceRepository;
import systeminfo.SystemInfoLoader;

public final class MultiServiceFactory implements Provider {
   // selects which repository get() builds; the providers below hold other types for indexes 1 to 3
   public final int index;
   public final modules.AppModule module;
   public final Provider<IRemoteApi> remoteApiProvider;
   public final Provider<RxSchedulers> rxSchedulersProvider;
   public final Provider<MediaPositionApi> mediaPositionProvider;
   public final Provider<MemoryPolicyHelper> memoryPolicyProvider;
   public final Provider<CacheManager> cacheManagerProvider;
   public final Provider<ConfigProvider> configProvider;

   public MultiServiceFactory(modules.AppModule module, Provider remoteApiProvider, Provider rxSchedulersProvider, Provider mediaPositionProvider, Provider memoryPolicyProvider, Provider cacheManagerProvider, Provider configProvider, int index) {
      this.index = index;
      // The nested tests for 1, 2 and 3 all end in the same seven assignments, so every index
      // stores its arguments unchanged.
      if (index != 1) {
         if (index != 2) {
            if (index != 3) {
               this.module = module;
               this.remoteApiProvider = remoteApiProvider;
               this.rxSchedulersProvider = rxSchedulersProvider;
               this.mediaPositionProvider = mediaPositionProvider;
               this.memoryPolicyProvider = memoryPolicyProvider;
               this.cacheManagerProvider = cacheManagerProvider;
               this.configProvider = configProvider;
               return;
            }
            this.module = module;
            this.remoteApiProvider = remoteApiProvider;
            this.rxSchedulersProvider = rxSchedulersProvider;
            this.mediaPositionProvider = mediaPositionProvider;
            this.memoryPolicyProvider = memoryPolicyProvider;
            this.cacheManagerProvider = cacheManagerProvider;
            this.configProvider = configProvider;
            return;
         }
         this.module = module;
         this.remoteApiProvider = remoteApiProvider;
         this.rxSchedulersProvider = rxSchedulersProvider;
         this.mediaPositionProvider = mediaPositionProvider;
         this.memoryPolicyProvider = memoryPolicyProvider;
         this.cacheManagerProvider = cacheManagerProvider;
         this.configProvider = configProvider;
         return;
      }
      this.module = module;
      this.remoteApiProvider = remoteApiProvider;
      this.rxSchedulersProvider = rxSchedulersProvider;
      this.mediaPositionProvider = mediaPositionProvider;
      this.memoryPolicyProvider = memoryPolicyProvider;
      this.cacheManagerProvider = cacheManagerProvider;
      this.configProvider = configProvider;
   }

   @Override
   public Object get() {
      // Mapping: 0 gives MediaItemRepository, 1 gives ContentRepository, 2 gives
      // ServiceRepository, and any other value, including negatives, gives EpgRepository.
      switch (this.index) {
         case 0: {
            modules.AppModule module = this.module;
            // Each provider's get() is called on every build, so unmemoized inputs such as the
            // remote API are fetched again for each new repository.
            IRemoteApi api = this.remoteApiProvider.get();
            RxSchedulers rxSchedulers = this.rxSchedulersProvider.get();
            MediaPositionApi mediaPosition = this.mediaPositionProvider.get();
            MemoryPolicyHelper memoryPolicyHelper = this.memoryPolicyProvider.get();
            CacheManager cacheManager = this.cacheManagerProvider.get();
            // For indexes 0 to 2 the slot-six provider must actually yield an AppSessionStore;
            // anything else fails this cast.
            AppSessionStore config = (AppSessionStore) (Object) this.configProvider.get();
            // The module is only null-checked. All six providers have already been read, so a
            // provider that throws does so before any of these checks. Each checkNotNullParameter
            // call throws with the given name in its message.
            Objects.requireNonNull(module);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "remoteApi");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPosition, "mediaPositionInteractor");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(memoryPolicyHelper, "memoryPolicyHelper");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "configProvider");
            // In this case the arguments follow the slot order exactly, unlike the EpgRepository
            // case.
            return new MediaItemRepository(api, rxSchedulers, mediaPosition, memoryPolicyHelper, cacheManager, config);
         }
         // Here the slots are reused: the schedulers slot carries the MenuView preference and the
         // media-position slot carries the SystemInfoLoader. RemoteComponent passes a
         // PreferenceFactory in both the schedulers slot and the config slot, so the preference
         // and the session store come from the same getter.
         case 1: {
            modules.AppModule module = this.module;
            IRemoteApi api = this.remoteApiProvider.get();
            MenuView preference = (MenuView) (Object) this.rxSchedulersProvider.get();
            SystemInfoLoader systemInfoLoader = (SystemInfoLoader) (Object) this.mediaPositionProvider.get();
            MemoryPolicyHelper memoryPolicyHelper = this.memoryPolicyProvider.get();
            CacheManager cacheManager = this.cacheManagerProvider.get();
            AppSessionStore config = (AppSessionStore) (Object) this.configProvider.get();
            Objects.requireNonNull(module);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "remoteApi");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(systemInfoLoader, "systemInfoLoader");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(memoryPolicyHelper, "memoryPolicyHelper");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "configProvider");
            return new ContentRepository(api, preference, systemInfoLoader, memoryPolicyHelper, cacheManager, config);
         }
         // Here the schedulers slot carries the MemoryPolicyHelper, the media-position slot the
         // MenuApi and the memory-policy slot the RxSchedulers. The remote API and cache manager
         // keep their declared roles, and slot six is read as AppSessionStore.
         case 2: {
            modules.AppModule module = this.module;
            IRemoteApi api = this.remoteApiProvider.get();
            MemoryPolicyHelper memoryPolicyHelper = (MemoryPolicyHelper) (Object) this.rxSchedulersProvider.get();
            MenuApi menuApi = (MenuApi) (Object) this.mediaPositionProvider.get();
            RxSchedulers rxSchedulers = (RxSchedulers) (Object) this.memoryPolicyProvider.get();
            CacheManager cacheManager = this.cacheManagerProvider.get();
            AppSessionStore config = (AppSessionStore) (Object) this.configProvider.get();
            Objects.requireNonNull(module);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(memoryPolicyHelper, "memoryPolicyHelper");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuApi, "menuInteractor");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "configProvider");
            return new ServiceRepository(api, memoryPolicyHelper, menuApi, rxSchedulers, cacheManager, config);
         }
         // Covers index 3 and any unlisted value. Slots two to five carry ResourceResolver,
         // MemoryPolicyHelper, CacheManager and ContentApi. Slot six is used as its declared
         // ConfigProvider, unlike cases 0 to 2.
         default: {
            modules.AppModule module = this.module;
            IRemoteApi api = this.remoteApiProvider.get();
            ResourceResolver resourceResolver = (ResourceResolver) (Object) this.rxSchedulersProvider.get();
            MemoryPolicyHelper memoryPolicyHelper = (MemoryPolicyHelper) (Object) this.mediaPositionProvider.get();
            CacheManager cacheManager = (CacheManager) (Object) this.memoryPolicyProvider.get();
            ContentApi favorites = (ContentApi) (Object) this.cacheManagerProvider.get();
            ConfigProvider config = this.configProvider.get();
            Objects.requireNonNull(module);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "remoteApi");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(memoryPolicyHelper, "memoryPolicyHelper");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favorites, "favoritesInteractor");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "configProvider");
            // The constructor's argument order differs from the slot order: the remote API goes
            // fifth here, after the favorites source and the resolver.
            return new EpgRepository(memoryPolicyHelper, cacheManager, favorites, resourceResolver, api, config);
         }
      }
   }
}
