/*
 * Gathers eleven dependency components and exposes the app.di2.AppComponent interface over them.
 * Each getter picks one field, calls a single accessor on it and passes the result through
 * checkNotNullFromComponent. Nothing is created or kept here, so each call goes back to the source
 * component and returns whatever that call yields. The fields are set once in the constructor and
 * never reassigned. The getters need no set-up order and may be called any number of times.
 */
package app.component3;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.errors.ErrorResponseSource;

import app.certificates.CertificatesProvider;

import certificates.CertificatesCacheApi;

import push.CounterProvider;
import push.MediaViewRouter;



import app.common.contracts.Navigator;
import app.common.contracts.Reloadable;
import app.common.contracts.ResolverProvider;
import app.common.contracts.SettingsStore;

import app.component2.FeatureComponent;

import update.AppDependencies;

import app.di3.AppComponent;

import app.di4.ContextComponent;
import app.di4.SubcomponentApi;

import app.di6.ComponentApi;

import ru.rt.video.app.api.IRemoteApi;

import app.di6.ComponentApi;

import app.di7.DataComponent;

import java.util.Objects;

import billing.AnalyticsSender;

import app.components.ServiceComponent;

import app.image2.ImageLoader;

import com.google.gson.Gson;

import app.di8.ConfigComponent;

import services.ServiceInteractor;

import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.EventsBroadcastManager;
import app.util4.ResourceResolver;

import schedulers.RxSchedulers;

/**
 * The implemented interface is written with its full package because app.di3.AppComponent is
 * imported for the appComponent field. These are two different types that share a simple name.
 */
public final class ApplicationComponent implements app.di2.AppComponent {
    public final AppComponent appComponent;

    public final SubcomponentApi provideStorage;

    public final FeatureComponent authComponent;

    public final ContextComponent contextComponent;

    public final ServiceComponent dataComponent;

    public final ConfigComponent configComponent;

    public final DataComponent provideUser;

    public final AppDependencies cacheComponent;

    public final ComponentApi deviceComponent;

    public final CertificatesProvider provideRights;

    /**
     * This type is fully qualified because the imported FeatureComponent is the app.component2
     * type held in authComponent, while this field is the app.di5 one.
     */
    public final app.di5.FeatureComponent playerComponent;

    /**
     * Components are stored as passed, with no null checks. A null component shows up only later:
     * a getter that dereferences that field throws NullPointerException before
     * checkNotNullFromComponent runs. Every parameter type is distinct, so passing arguments in
     * the wrong order fails to compile.
     */
    public ApplicationComponent(AppComponent appComponent,
            SubcomponentApi provideStorage, ConfigComponent configComponent,
            FeatureComponent authComponent, ContextComponent contextComponent,
            app.di5.FeatureComponent playerComponent, DataComponent provideUser,
            AppDependencies cacheComponent, ServiceComponent dataComponent,
            ComponentApi deviceComponent, CertificatesProvider provideRights,
            ApplicationComponentBuilder builder) {
        this.appComponent = appComponent;

        this.provideStorage = provideStorage;

        this.authComponent = authComponent;

        this.contextComponent = contextComponent;

        this.dataComponent = dataComponent;

        this.configComponent = configComponent;

        this.provideUser = provideUser;

        this.cacheComponent = cacheComponent;

        this.deviceComponent = deviceComponent;

        this.provideRights = provideRights;

        this.playerComponent = playerComponent;
    }

    /**
     * The return type, not the method name, states what is supplied: this getter hands back the
     * Gson from appComponent.getGson(), and the getters below follow the same pattern.
     */
    @Override
    public Gson getAnalytics() {
        return checkNotNullFromComponent(appComponent.getGson());
    }

    @Override
    public ServiceInteractor getAuthApi() {
        return checkNotNullFromComponent(playerComponent.getPlayerFeature());
    }

    /**
     * Every component in this package that returns RxSchedulers reads it from
     * configComponent.getAnalytics(), so they all see what that accessor returns.
     */
    @Override
    public RxSchedulers getBillingApi() {
        return checkNotNullFromComponent(configComponent.getAnalytics());
    }

    @Override
    public ConfigProvider getProfileApi() {
        return checkNotNullFromComponent(cacheComponent.getRouter());
    }

    @Override
    public ImageLoader getImageLoader() {
        // contextComponent backs five getters here: ImageLoader through localBroadcastManager(),
        // plus Context, NotificationManager, PackageManager and ApplicationInfo.
        return checkNotNullFromComponent(contextComponent.localBroadcastManager());
    }

    @Override
    public AnalyticsSender getUpdateChecker() {
        // AnalyticsSender comes from provideUser, the DataComponent, through getSessionComponent().
        return checkNotNullFromComponent(provideUser.getSessionComponent());
    }

    @Override
    public ResourceResolver getDeviceInfo() {
        // provideStorage, a SubcomponentApi, supplies both the ResourceResolver and, in
        // getNavigator, the MediaViewRouter.
        return checkNotNullFromComponent(provideStorage.resourceResolver());
    }

    @Override
    public Context getContext() {
        return checkNotNullFromComponent(contextComponent.context());
    }

    @Override
    public CounterProvider getErrorMapper() {
        // cacheComponent backs two getters: ConfigProvider through getRouter() and CounterProvider
        // through getResourceProvider().
        return checkNotNullFromComponent(cacheComponent.getResourceProvider());
    }

    @Override
    public ResolverProvider getSessionStore() {
        // dataComponent is a ServiceComponent. Its getPreferences() gives this ResolverProvider,
        // and its getSettings() gives the Navigator returned by getRegionProvider.
        return checkNotNullFromComponent(dataComponent.getPreferences());
    }

    @Override
    public CacheManager getPlayerApi() {
        // configComponent backs three getters, each from a different accessor: RxSchedulers from
        // getAnalytics(), CacheManager from getCache() and EventsBroadcastManager from getStore().
        return checkNotNullFromComponent(configComponent.getCache());
    }

    @Override
    public ErrorResponseSource getPurchaseApi() {
        return checkNotNullFromComponent(playerComponent.getSearchFeature());
    }

    @Override
    public EventsBroadcastManager getRouter() {
        return checkNotNullFromComponent(configComponent.getStore());
    }

    @Override
    public MediaViewRouter getNavigator() {
        return checkNotNullFromComponent(provideStorage.mediaViewRouter());
    }

    @Override
    public CertificatesCacheApi getNetworkMonitor() {
        // provideRights is the only source of the CertificatesCacheApi. A null from
        // getCertificates() ends in the NullPointerException raised by the helper below.
        return checkNotNullFromComponent(provideRights.getCertificates());
    }

    @Override
    public Reloadable getCacheManager() {
        return checkNotNullFromComponent(authComponent.getReloadable());
    }

    @Override
    public NotificationManager getNotificationManager() {
        return checkNotNullFromComponent(contextComponent.notificationManager());
    }

    @Override
    public PackageManager getPackageManager() {
        return checkNotNullFromComponent(contextComponent.packageManager());
    }

    @Override
    public SettingsStore getSettingsStore() {
        return checkNotNullFromComponent(deviceComponent.getSettingsStore());
    }

    @Override
    public IRemoteApi getRemoteApi() {
        return checkNotNullFromComponent(appComponent.getRemoteApi());
    }

    @Override
    public Navigator getRegionProvider() {
        return checkNotNullFromComponent(dataComponent.getSettings());
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return checkNotNullFromComponent(contextComponent.applicationInfo());
    }

    /**
     * Every getter shares this helper. It returns value unchanged when it is non-null; on null,
     * Objects.requireNonNull throws NullPointerException with the fixed message, so no getter ever
     * returns null. Example: if contextComponent.context() yields null, getContext throws instead
     * of passing null on.
     */
    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
