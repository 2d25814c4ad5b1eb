/*
 * Builds the push feature's objects from the app's core component. The constructor wires two
 * ProviderFactory instances and wraps them in DoubleCheck. This makes the token sender and the
 * analytics reporter single instances per component. createPushNotificationManager has no cache.
 * getFeatureRouter, getFeatureApi and injectMessagingService each call it, so every caller gets
 * its own manager built from fresh core-component lookups. Each core-component lookup throws
 * NullPointerException with a fixed message as soon as it returns null.
 */
package app.push.di;

import kotlin.jvm.internal.Intrinsics;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Objects;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.push.service.MessagingService;

import app.di2.AppComponent;

import push.MediaViewRouter;
import push.CounterProvider;
import push.PushHandler;
import push.PushMessageListener;
import app.push.analytic.PushAnalyticsSender;
import app.selection.SelectionListener;
import app.push3.PushMessageListenerImpl;
import app.push3.PushNotificationManager;
import app.push3.PurchaseOptionsHandler;

import app.common.contracts.Navigator;
import app.common.contracts.Reloadable;
import app.common.contracts.ResolverProvider;
import app.common.contracts.SettingsStore;

import app.errors.ErrorResponseSource;

import routing.AppRouter;

import app.image2.ImageLoader;

import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.EventsBroadcastManager;
import app.util4.ResourceResolver;

import com.google.gson.Gson;

import schedulers.RxSchedulers;

import certificates.CertificatesCacheApi;

import services.ServiceInteractor;

import billing.AnalyticsSender;

public final class PushComponentImpl implements PushComponent {

    public final AppRouter appModule;
    public final AppComponent coreComponent;

    /**
     * These fields are assigned once in the constructor and read by the public getters.
     */
    public javax.inject.Provider<IRemoteApi> apiProvider;
    public javax.inject.Provider<MediaViewRouter> preferenceProvider;
    public javax.inject.Provider<SelectionListener> pushProvider;
    public javax.inject.Provider<RxSchedulers> rxSchedulersProvider;
    public javax.inject.Provider<PushAnalyticsSender> pushSettingsProvider;

    /**
     * Order matters here. The api and preference providers are created before the factory with id
     * 0 captures them, and rxSchedulersProvider is created before the factory with id 1. Passing
     * the fields earlier would hand null providers to ProviderFactory.
     */
    public PushComponentImpl(AppRouter appModule, AppComponent coreComponent, Builder builder) {
        this.appModule = appModule;
        this.coreComponent = coreComponent;

        apiProvider = new ApiProviderImpl(coreComponent);
        preferenceProvider = new PreferenceProviderImpl(coreComponent);
        javax.inject.Provider pushFactory = new ProviderFactory(appModule, apiProvider, preferenceProvider, 0);
        Object uninitialized = null;
        // Wrapped in dagger.internal.DoubleCheck only if it is not one already, so the wrapper is never applied twice.
        pushProvider = !(pushFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(pushFactory) : pushFactory;
        rxSchedulersProvider = new RxSchedulersProvider(coreComponent);
        javax.inject.Provider settingsFactory = new ProviderFactory(appModule, apiProvider, rxSchedulersProvider, 1);
        // The analytics factory gets rxSchedulersProvider in the slot the token factory uses for
        // preferences. That is why ProviderFactory's non-zero branch casts that value to
        // RxSchedulers.
        pushSettingsProvider = !(settingsFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(settingsFactory) : settingsFactory;
    }


    @Override
    public PushMessageListener getFeatureRouter() {
        ImageLoader imageLoader = this.coreComponent.getImageLoader();
        Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable component method");

        PushNotificationManager pushNotificationManager = this.createPushNotificationManager();
        PushMessageListenerImpl listener = new PushMessageListenerImpl(imageLoader, pushNotificationManager);

        Objects.requireNonNull(appModule);
        // The listener was just created with new, so this check cannot fail here.
        Intrinsics.checkNotNullParameter(listener, "configProvider");
        PushMessageListener provides = listener;
        return provides;
    }

    @Override
    public PushHandler getFeatureApi() {
        PushNotificationManager pushNotificationManager = this.createPushNotificationManager();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(pushNotificationManager, "pushNotificationManager");
        return pushNotificationManager;
    }

    @Override
    public PushAnalyticsSender getFeatureStore() {
        return this.pushSettingsProvider.get();
    }

    @Override
    public SelectionListener getFeatureTracker() {
        return this.pushProvider.get();
    }

    @Override
    public void injectMessagingService(MessagingService service) {
        // pushProvider is already a DoubleCheck, so Dagger's DoubleCheck.provider hands it back
        // unchanged. The service then shares the token sender with getFeatureTracker.
        service.firebaseInteractorProvider = dagger.internal.DoubleCheck.provider(this.pushProvider);
        // getNavigator is called again inside createPushNotificationManager. The service's
        // preferences and the manager's preference store therefore come from two separate lookups.
        MediaViewRouter navigator = this.coreComponent.getNavigator();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        service.preferences = navigator;
        ConfigProvider profileApi = this.coreComponent.getProfileApi();
        Objects.requireNonNull(profileApi, "Cannot return null from a non-@Nullable component method");
        service.configProvider = profileApi;
        Gson appAnalytics = this.coreComponent.getAnalytics();
        Objects.requireNonNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        service.gson = appAnalytics;
        // Set last, after the other fields. A null from any earlier lookup stops injection before
        // the manager is built.
        service.pushNotificationManager = this.createPushNotificationManager();
    }

    /**
     * Looks up 17 dependencies in a fixed order, and the first one that is null aborts the build.
     * Eleven of them go into a new PurchaseOptionsHandler. That handler, the image loader and
     * seven others then form the PushNotificationManager. Nothing is cached, so each call repeats
     * every lookup.
     */
    public final PushNotificationManager createPushNotificationManager() {
        Object notificationManager = PushNotificationManager.lock;

        NotificationManager navigator = this.coreComponent.getNotificationManager();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        ResourceResolver deviceInfo = this.coreComponent.getDeviceInfo();
        Objects.requireNonNull(deviceInfo, "Cannot return null from a non-@Nullable component method");
        Context context = this.coreComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        MediaViewRouter preferenceStore = this.coreComponent.getNavigator();
        Objects.requireNonNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        ImageLoader imageLoader = this.coreComponent.getImageLoader();
        Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable component method");
        ResolverProvider sessionStore = this.coreComponent.getSessionStore();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        Reloadable cacheManager = this.coreComponent.getCacheManager();
        Objects.requireNonNull(cacheManager, "Cannot return null from a non-@Nullable component method");
        Navigator regionProvider = this.coreComponent.getRegionProvider();
        Objects.requireNonNull(regionProvider, "Cannot return null from a non-@Nullable component method");
        ErrorResponseSource purchaseApi = this.coreComponent.getPurchaseApi();
        Objects.requireNonNull(purchaseApi, "Cannot return null from a non-@Nullable component method");
        RxSchedulers billingApi = this.coreComponent.getBillingApi();
        Objects.requireNonNull(billingApi, "Cannot return null from a non-@Nullable component method");
        AnalyticsSender updateChecker = this.coreComponent.getUpdateChecker();
        Objects.requireNonNull(updateChecker, "Cannot return null from a non-@Nullable component method");
        SettingsStore settingsStore = this.coreComponent.getSettingsStore();
        Objects.requireNonNull(settingsStore, "Cannot return null from a non-@Nullable component method");
        CacheManager playerApi = this.coreComponent.getPlayerApi();
        Objects.requireNonNull(playerApi, "Cannot return null from a non-@Nullable component method");
        EventsBroadcastManager router = this.coreComponent.getRouter();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        CertificatesCacheApi networkMonitor = this.coreComponent.getNetworkMonitor();
        Objects.requireNonNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
        ServiceInteractor authApi = this.coreComponent.getAuthApi();
        Objects.requireNonNull(authApi, "Cannot return null from a non-@Nullable component method");

        // The argument order must match the PurchaseOptionsHandler constructor. Several locals are
        // named after other services than their types, so follow the types rather than the names
        // when reordering.
        PurchaseOptionsHandler purchaseOptionsHandler = new PurchaseOptionsHandler(
                sessionStore, cacheManager, regionProvider,
                purchaseApi, billingApi, updateChecker,
                settingsStore, playerApi, router,
                networkMonitor, authApi
        );

        CounterProvider appErrorMapper = this.coreComponent.getErrorMapper();
        Objects.requireNonNull(appErrorMapper, "Cannot return null from a non-@Nullable component method");
        PackageManager packageManager = this.coreComponent.getPackageManager();
        Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable component method");
        ApplicationInfo applicationInfo = this.coreComponent.getApplicationInfo();
        Objects.requireNonNull(applicationInfo, "Cannot return null from a non-@Nullable component method");

        return new PushNotificationManager(
                navigator, deviceInfo, context,
                preferenceStore, imageLoader, purchaseOptionsHandler,
                appErrorMapper, packageManager, applicationInfo
        );
    }

    /**
     * Forwards to coreComponent on every get() with no caching, and rejects a null remote API.
     */
    public static final class ApiProviderImpl implements javax.inject.Provider {
        public final AppComponent coreComponent;

        public ApiProviderImpl(AppComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public Object get() {
            IRemoteApi provides = this.coreComponent.getRemoteApi();
            Objects.requireNonNull(provides, "Cannot return null from a non-@Nullable component method");
            return provides;
        }
    }

    /**
     * Forwards to getNavigator on every get() and supplies the MediaViewRouter used by the id-0
     * factory.
     */
    public static final class PreferenceProviderImpl implements javax.inject.Provider {
        public final AppComponent coreComponent;

        public PreferenceProviderImpl(AppComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public Object get() {
            MediaViewRouter provides = this.coreComponent.getNavigator();
            Objects.requireNonNull(provides, "Cannot return null from a non-@Nullable component method");
            return provides;
        }
    }

    /**
     * Supplies RxSchedulers by calling getBillingApi on every get(). This is the same getter
     * createPushNotificationManager uses for its schedulers.
     */
    public static final class RxSchedulersProvider implements javax.inject.Provider {
        public final AppComponent coreComponent;

        public RxSchedulersProvider(AppComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public Object get() {
            RxSchedulers provides = this.coreComponent.getBillingApi();
            Objects.requireNonNull(provides, "Cannot return null from a non-@Nullable component method");
            return provides;
        }
    }
}
