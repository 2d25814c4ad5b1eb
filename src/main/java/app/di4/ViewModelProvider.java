/*
 * Builds one of three objects on each get: a LocationRepositoryImpl, an AnalyticEventSender or a
 * SearchRepository, picked by the id the chosen constructor stores. Each builder calls all four
 * sources first, then null-checks the owner and each value, so a null throws only after every
 * source has been called. The owner is held as Object and cast back in the builder: to AppModule
 * for ids 0 and 2 and to AppRouter for id 1.
 */
package app.di4;

import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;

import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.ContentType;

import routing.AppRouter;

import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.MemoryPolicyHelper;

import kotlin.collections.EmptyList;

import app.pinview.CoreUtilsKt;

import auth.AuthApi;

import app.ui.support.AppSettings;

import app.storage.AppSessionStore;

import app.analytics2.EventMapper;

import schedulers.RxSchedulers;

import app.search3.SearchRepository;

import location.LocationRepositoryImpl;

import app.analytic.AnalyticEventSender;

import javax.inject.Provider;

import unnamed.ProviderTag;

/**
 * The constructor used fixes id: 0 for the Intrinsics overload, 1 for the AppRouter one, 2 for the
 * one with a trailing ProviderTag. The four sources mean different things for each id.
 */
public final class ViewModelProvider implements Provider {
   public final int id;
   public final Object owner;
   /**
    * The type arguments fit id 0 only. Ids 1 and 2 cast the values to other types, so a mismatched
    * source throws ClassCastException inside get.
    */
   public final Provider<AuthApi> secondSource;
   public final Provider<AppSettings> fourthSource;
   public final Provider<IRemoteApi> firstSource;
   public final Provider<ConnectivityManager> thirdSource;

   public ViewModelProvider(modules.AppModule owner, Provider firstSource, Provider secondSource, Provider thirdSource, Provider fourthSource) {
      this.id = 0;
      this.owner = owner;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
      this.thirdSource = thirdSource;
      this.fourthSource = fourthSource;
   }

   public ViewModelProvider(AppRouter owner, Provider firstSource, Provider secondSource, Provider thirdSource, Provider fourthSource) {
      this.id = 1;
      this.owner = owner;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
      this.thirdSource = thirdSource;
      this.fourthSource = fourthSource;
   }

   /**
    * The ProviderTag argument only selects this overload, giving id 2; it is not stored.
    */
   public ViewModelProvider(modules.AppModule owner, Provider firstSource, Provider secondSource, Provider thirdSource, Provider fourthSource, ProviderTag tag) {
      this.id = 2;
      this.owner = owner;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
      this.thirdSource = thirdSource;
      this.fourthSource = fourthSource;
   }

   @Override
   public Object get() {
      // id is final and set only to 0, 1 or 2 by the constructors, so default is reached only for
      // id 2.
      switch(this.id) {
      case 0:
         return this.createLocationRepository();
      case 1:
         return this.createAnalyticEventSender();
      default:
         return this.createSearchRepository();
      }
   }

   /**
    * Reads the sources in the order remote API, auth, connectivity manager, app settings, and
    * passes them to the repository in the same order.
    */
   private LocationRepositoryImpl createLocationRepository() {
      modules.AppModule module = (modules.AppModule)this.owner;
      IRemoteApi api = this.firstSource.get();
      AuthApi loginInteractor = this.secondSource.get();
      ConnectivityManager connectivityManager = this.thirdSource.get();
      AppSettings corePreferences = this.fourthSource.get();
      Objects.requireNonNull(module);
      Intrinsics.checkNotNullParameter(api, "api");
      Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
      Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
      Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
      return new LocationRepositoryImpl(api, loginInteractor, connectivityManager, corePreferences);
   }

   /**
    * Reads the sources in the order event mapper, event helper, session store, schedulers. The
    * sender's constructor takes helper, session store, mapper, schedulers, so that reordering must
    * be kept when either side changes.
    */
   private AnalyticEventSender createAnalyticEventSender() {
      AppRouter router = (AppRouter)this.owner;
      EventMapper analyticEventsSender = (EventMapper)this.firstSource.get();
      AnalyticEventHelper analyticEventHelper = (AnalyticEventHelper)(Object)this.secondSource.get();
      AppSessionStore corePreferences = (AppSessionStore)this.thirdSource.get();
      RxSchedulers rxSchedulers = (RxSchedulers)(Object)this.fourthSource.get();
      Objects.requireNonNull(router);
      Intrinsics.checkNotNullParameter(analyticEventsSender, "analyticEventsSender");
      Intrinsics.checkNotNullParameter(analyticEventHelper, "analyticEventHelper");
      Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
      Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
      return new AnalyticEventSender(analyticEventHelper, corePreferences, analyticEventsSender, rxSchedulers);
   }

   /**
    * Reads the sources in the order remote API, memory policy helper, cache manager, config
    * provider; the repository receives cacheManager first.
    */
   private SearchRepository createSearchRepository() {
      modules.AppModule module = (modules.AppModule)this.owner;
      IRemoteApi api = this.firstSource.get();
      MemoryPolicyHelper memoryPolicyHelper = (MemoryPolicyHelper)(Object)this.secondSource.get();
      CacheManager cacheManager = (CacheManager)(Object)this.thirdSource.get();
      // isChannelSearchEnabled is read once per get. getChannelsFilter is passed as a method
      // reference bound to this configProvider, so it is evaluated whenever the repository invokes
      // it.
      ConfigProvider configProvider = (ConfigProvider)this.fourthSource.get();
      Objects.requireNonNull(module);
      Intrinsics.checkNotNullParameter(api, "api");
      Intrinsics.checkNotNullParameter(memoryPolicyHelper, "memoryPolicyHelper");
      Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
      Intrinsics.checkNotNullParameter(configProvider, "configProvider");
      // With channel search on, the repository gets the EPG and CHANNEL content types. With it
      // off, it gets EmptyList.EMPTY.
      return new SearchRepository(cacheManager, api, memoryPolicyHelper,
            configProvider.isChannelSearchEnabled() ? CoreUtilsKt.listOf(new ContentType[]{ContentType.EPG, ContentType.CHANNEL}) : EmptyList.INSTANCE, configProvider::getChannelsFilter);
   }
}
