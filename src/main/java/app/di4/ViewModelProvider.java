package app.di4;

import checks.NullChecks;

import android.net.ConnectivityManager;

import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.ContentType;

import routing.AppRouter;

import common.CacheManager;
import common.ConfigProvider;
import common.MemoryPolicyHelper;

import emptycollections.EmptyLists;

import app.pinview.CoreUtilsKt;

import auth.AuthApi;

import app.ui.support.AppSettings;

import app.storage.AppSessionStore;

import app.analytics2.EventMapper;

import schedulers.RxSchedulers;

import app.search3.SearchRepository;

import location.LocationRepositoryImpl;

import app.analytic.AnalyticEventSender;

import provider.InstanceProvider;

import unnamed.ProviderTag;

/**
 * The constructor used fixes id: 0 for the NullChecks overload, 1 for the AppRouter one, 2 for the
 * one with a trailing ProviderTag. The four sources mean different things for each id.
 */
public final class ViewModelProvider implements InstanceProvider {
   public final int id;
   public final Object owner;
   public final InstanceProvider<AuthApi> secondSource;
   public final InstanceProvider<AppSettings> fourthSource;
   public final InstanceProvider<IRemoteApi> firstSource;
   public final InstanceProvider<ConnectivityManager> thirdSource;

   /**
    * Id 0: sources give the remote API, login, connectivity manager and preferences, in that
    * order.
    */
   public ViewModelProvider(NullChecks owner, InstanceProvider firstSource, InstanceProvider secondSource, InstanceProvider thirdSource, InstanceProvider fourthSource) {
      this.id = 0;
      this.owner = owner;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
      this.thirdSource = thirdSource;
      this.fourthSource = fourthSource;
   }

   /**
    * Id 1: sources give the event mapper, event helper, session store and schedulers, in that
    * order.
    */
   public ViewModelProvider(AppRouter owner, InstanceProvider firstSource, InstanceProvider secondSource, InstanceProvider thirdSource, InstanceProvider fourthSource) {
      this.id = 1;
      this.owner = owner;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
      this.thirdSource = thirdSource;
      this.fourthSource = fourthSource;
   }

   /**
    * The tag only sets this overload apart from the id 0 constructor, which has the same other
    * parameter types.
    */
   public ViewModelProvider(NullChecks owner, InstanceProvider firstSource, InstanceProvider secondSource, InstanceProvider thirdSource, InstanceProvider fourthSource, ProviderTag tag) {
      this.id = 2;
      this.owner = owner;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
      this.thirdSource = thirdSource;
      this.fourthSource = fourthSource;
   }

   @Override
   public Object get() {
      switch(this.id) {
      case 0:
         return this.createLocationRepository();
      case 1:
         return this.createAnalyticEventSender();
      default:
         return this.createSearchRepository();
      }
   }

   private LocationRepositoryImpl createLocationRepository() {
      // owner is cast to the type its constructor stored. If id and owner type disagree, this cast
      // throws.
      NullChecks module = (NullChecks)this.owner;
      IRemoteApi api = this.firstSource.get();
      AuthApi loginInteractor = this.secondSource.get();
      ConnectivityManager connectivityManager = this.thirdSource.get();
      AppSettings corePreferences = this.fourthSource.get();
      Objects.requireNonNull(module);
      NullChecks.checkParameter(api, "api");
      NullChecks.checkParameter(loginInteractor, "loginInteractor");
      NullChecks.checkParameter(connectivityManager, "connectivityManager");
      NullChecks.checkParameter(corePreferences, "corePreferences");
      return new LocationRepositoryImpl(api, loginInteractor, connectivityManager, corePreferences);
   }

   private AnalyticEventSender createAnalyticEventSender() {
      AppRouter router = (AppRouter)this.owner;
      EventMapper analyticEventsSender = (EventMapper)this.firstSource.get();
      AnalyticEventHelper analyticEventHelper = (AnalyticEventHelper)this.secondSource.get();
      AppSessionStore corePreferences = (AppSessionStore)this.thirdSource.get();
      RxSchedulers rxSchedulers = (RxSchedulers)this.fourthSource.get();
      Objects.requireNonNull(router);
      NullChecks.checkParameter(analyticEventsSender, "analyticEventsSender");
      NullChecks.checkParameter(analyticEventHelper, "analyticEventHelper");
      NullChecks.checkParameter(corePreferences, "corePreferences");
      NullChecks.checkParameter(rxSchedulers, "rxSchedulersAbs");
      // The constructor takes the helper first and the mapper third, which differs from the source
      // order.
      return new AnalyticEventSender(analyticEventHelper, corePreferences, analyticEventsSender, rxSchedulers);
   }

   private SearchRepository createSearchRepository() {
      NullChecks module = (NullChecks)this.owner;
      IRemoteApi api = this.firstSource.get();
      MemoryPolicyHelper memoryPolicyHelper = (MemoryPolicyHelper)this.secondSource.get();
      CacheManager cacheManager = (CacheManager)this.thirdSource.get();
      ConfigProvider configProvider = (ConfigProvider)this.fourthSource.get();
      Objects.requireNonNull(module);
      NullChecks.checkParameter(api, "api");
      NullChecks.checkParameter(memoryPolicyHelper, "memoryPolicyHelper");
      NullChecks.checkParameter(cacheManager, "cacheManager");
      NullChecks.checkParameter(configProvider, "configProvider");
      // With channel search on, the repository gets the EPG and CHANNEL content types. With it
      // off, it gets EmptyLists.EMPTY.
      return new SearchRepository(cacheManager, api, memoryPolicyHelper,
            configProvider.isChannelSearchEnabled() ? CoreUtilsKt.listOf(new ContentType[]{ContentType.EPG, ContentType.CHANNEL}) : EmptyLists.EMPTY, configProvider);
   }
}
