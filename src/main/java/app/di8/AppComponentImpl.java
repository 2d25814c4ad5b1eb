/*
 * Wires the app-wide services from an AppModule and an AppDependencies at construction, then
 * serves them through the interface getters. Four providers read straight from AppDependencies on
 * every get and throw if it returns null; the rest build services from the module and are wrapped
 * by memoized. Providers receive earlier providers as constructor arguments, so forwardingInit
 * must assign a provider before any line that passes it on. The getters of both interfaces only
 * call get on the matching field, so the two names for one service reach the same provider.
 */
package app.di8;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Objects;

import javax.inject.Provider;

import app.di3.AppModule;
import schedulers.RxSchedulers;
import tv.AppInfoHelper;
import app.util4.CacheManager;
import tv.ConfigProvider;
import tv.ConnectionUtils;
import app.util4.EventsBroadcastManager;
import app.util4.MemoryManager;
import app.util4.MemoryPolicyHelper;
import session.SessionStore;
import app.util3.MemoizedProvider;

public final class AppComponentImpl implements AppComponent, app.AppComponent {
    /**
     * Fields are public and assigned only in forwardingInit; replacing one later does not change
     * providers that already captured the old value.
     */
    public Provider<RxSchedulers> analyticsProvider;
    public Provider<CacheManager> cacheProvider;
    public Provider<ConnectionUtils> coreProvider;
    public Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    public Provider<AppInfoHelper> mediaProvider;
    public Provider<PackageInfo> packageInfoProvider;
    public Provider<MemoryPolicyHelper> queueProvider;
    public Provider<MemoryManager> serviceProvider;
    public Provider<ConfigProvider> serviceConfigProvider;
    public Provider<SessionStore> sessionProvider;
    public Provider<EventsBroadcastManager> storeProvider;
    public Provider<Context> contextProvider;
    public Provider<Object> fileStorageProvider;

    public AppComponentImpl(AppModule appModule, AppDependencies appDependencies, Builder builder) {
        forwardingInit(appModule, appDependencies, builder);
    }

    private void forwardingInit(AppModule appModule, AppDependencies appDependencies, Builder builder) {
        // SimpleProvider kind 1 builds an RxSchedulers; the kind number picks what each provider
        // class builds, so changing one swaps the service.
        this.analyticsProvider = memoized(new SimpleProvider(appModule, 1));
        // Not memoized, so each get asks appDependencies again; it must be assigned before the
        // three providers below that take it.
        this.contextProvider = new ContextProvider(appDependencies);
        // StorageProvider kind 1 builds a MemoryManager from the Context.
        this.serviceProvider = memoized(new StorageProvider(appModule, this.contextProvider, 1));
        // SimpleProvider kind 2, like any kind other than 0 and 1, builds a CacheManager.
        this.cacheProvider = memoized(new SimpleProvider(appModule, 2));
        // StorageProvider kind 0 builds a DiskCache over the Context's files directory.
        this.fileStorageProvider = memoized(new StorageProvider(appModule, this.contextProvider, 0));
        // ComponentProvider kind 0 builds a ConnectionUtils from the Context.
        this.coreProvider = memoized(new ComponentProvider(appModule, this.contextProvider, 0));
        this.serviceConfigProvider = new ServiceConfigProvider(appDependencies);
        this.packageInfoProvider = new PackageInfoProvider(appDependencies);
        // Takes the package-info and config providers, so both must be assigned first.
        this.sessionProvider = memoized(new ModuleProvider(appModule, this.packageInfoProvider, this.serviceConfigProvider, 1));
        // Takes sessionProvider, which must therefore be assigned on the line above; placed
        // earlier, a null provider would reach the constructor.
        this.mediaProvider = memoized(new ModuleProvider(appModule, this.serviceConfigProvider, this.sessionProvider, 0));
        // SimpleProvider kind 0 builds a MemoryPolicyHelper.
        this.queueProvider = memoized(new SimpleProvider(appModule, 0));
        this.localBroadcastManagerProvider = new LocalBroadcastManagerProvider(appDependencies);
        // ComponentProvider kind 1 builds a LocalBroadcastBus around the LocalBroadcastManager, so
        // the provider above must be assigned first.
        this.storeProvider = memoized(new ComponentProvider(appModule, this.localBroadcastManagerProvider, 1));
    }

    // Wraps a provider so its value is created only once, unless it is already memoized.
    private static Provider memoized(Provider provider) {
        // Example: memoized(memoized(p)) wraps p once, since the second call sees a
        // MemoizedProvider and returns it as is.
        return !(provider instanceof MemoizedProvider) ? new MemoizedProvider<>(provider) : provider;
    }

    // from interface
    public ConnectionUtils getCore() {
        // Each getter returns whatever its field's provider gives; for memoized fields that is the
        // same instance on every call.
        return this.coreProvider.get();
    }

    // from interface
    public RxSchedulers getAnalytics() {
        return this.analyticsProvider.get();
    }

    // from interface
    public MemoryManager getService() {
        return this.serviceProvider.get();
    }

    // from interface
    public AppInfoHelper getMedia() {
        return this.mediaProvider.get();
    }

    // from interface
    public EventsBroadcastManager getStore() {
        return this.storeProvider.get();
    }

    // from interface
    public MemoryPolicyHelper getQueue() {
        return this.queueProvider.get();
    }

    // from interface
    public SessionStore getSession() {
        return this.sessionProvider.get();
    }

    // from interface
    public CacheManager getCache() {
        return this.cacheProvider.get();
    }

    /**
     * Reads the package info from the dependencies on each call and fails with
     * NullPointerException instead of passing null into the services built from it.
     */
    public static final class PackageInfoProvider implements Provider<PackageInfo> {
        public final AppDependencies dependencies;

        public PackageInfoProvider(AppDependencies appDependencies) {
            this.dependencies = appDependencies;
        }

        public PackageInfo get() {
            PackageInfo packageInfo = this.dependencies.getPackageInfo();

            Objects.requireNonNull(packageInfo, "Cannot return null from a non-@Nullable component method");

            return packageInfo;
        }
    }

    /**
     * Like PackageInfoProvider, reads on each call and rejects null with the same message.
     */
    public static final class ServiceConfigProvider implements Provider<ConfigProvider> {
        public final AppDependencies dependencies;

        public ServiceConfigProvider(AppDependencies appDependencies) {
            this.dependencies = appDependencies;
        }

        public ConfigProvider get() {
            ConfigProvider serviceConfig = this.dependencies.getServiceConfig();

            Objects.requireNonNull(serviceConfig, "Cannot return null from a non-@Nullable component method");

            return serviceConfig;
        }
    }

    /**
     * Not memoized by the component, so a Context is read from the dependencies each time a
     * dependent provider calls get.
     */
    public static final class ContextProvider implements Provider<Context> {
        public final AppDependencies dependencies;

        public ContextProvider(AppDependencies appDependencies) {
            this.dependencies = appDependencies;
        }

        public Context get() {
            Context context = this.dependencies.getContext();

            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");

            return context;
        }
    }

    /**
     * Same null check as the other dependency-backed providers; its value feeds storeProvider.
     */
    public static final class LocalBroadcastManagerProvider implements Provider<LocalBroadcastManager> {
        public final AppDependencies dependencies;

        public LocalBroadcastManagerProvider(AppDependencies appDependencies) {
            this.dependencies = appDependencies;
        }

        public LocalBroadcastManager get() {
            LocalBroadcastManager localBroadcastManager = this.dependencies.getLocalBroadcastManager();

            Objects.requireNonNull(localBroadcastManager, "Cannot return null from a non-@Nullable component method");

            return localBroadcastManager;
        }
    }
    /** Tag type of the constructor; callers pass null. */
    // The same bindings under the names of app.AppComponent (the bank card and profile components' app component).
    @Override
    public EventsBroadcastManager getEventsBroadcastManager() {
        // Returns the same instance as getStore, since both go through storeProvider.
        return getStore();
    }

    @Override
    public AppInfoHelper getAppInfoHelper() {
        return getMedia();
    }

    @Override
    public RxSchedulers getRxSchedulers() {
        return getAnalytics();
    }

    public static final class Builder {
        private Builder() {
        }
    }
}
