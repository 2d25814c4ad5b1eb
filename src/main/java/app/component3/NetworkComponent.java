/*
 * Implements CoreDependencies over four components with nine null-checked getters. configComponent
 * supplies four of them (ConnectionUtils, MemoryManager, MemoryPolicyHelper and CacheManager),
 * contextComponent two, provideSettings two and cacheComponent one. The getters this class shares
 * with MainModuleComponent call the same accessors, so both expose whatever those sources return.
 */
package app.component3;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.Objects;

import update.AppDependencies;

import app.di3.CoreDependencies;

import app.di4.ContextComponent;
import app.di4.SubcomponentApi;

import app.util4.CacheManager;
import tv.ConfigProvider;
import tv.ConnectionUtils;
import app.util4.MemoryManager;
import app.util4.MemoryPolicyHelper;
import app.util4.ResourceResolver;

import app.session2.SessionStore;

import app.di8.ConfigComponent;

public final class NetworkComponent implements CoreDependencies {
    /**
     * provideSettings is the SubcomponentApi. It yields the app.session2.SessionStore through
     * appSettings() and the ResourceResolver through resourceResolver().
     */
    public final SubcomponentApi provideSettings;

    public final ConfigComponent configComponent;

    public final AppDependencies cacheComponent;

    public final ContextComponent contextComponent;

    /**
     * Components are stored as passed, without null checks. A null one throws NullPointerException
     * only when a getter dereferences it.
     */
    public NetworkComponent(ContextComponent contextComponent,
            SubcomponentApi provideSettings, ConfigComponent configComponent,
            AppDependencies cacheComponent, NetworkComponentBuilder builder) {
        this.contextComponent = contextComponent;

        this.provideSettings = provideSettings;

        this.configComponent = configComponent;

        this.cacheComponent = cacheComponent;
    }

    /**
     * ConnectionUtils is read from configComponent.getCore(), the only use of that accessor in
     * this package.
     */
    @Override
    public ConnectionUtils getConnectionUtils() {
        return checkNotNullFromComponent(configComponent.getCore());
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return checkNotNullFromComponent(contextComponent.connectivityManager());
    }

    @Override
    public Context getContext() {
        return checkNotNullFromComponent(contextComponent.context());
    }

    @Override
    public SessionStore getCorePreferences() {
        return checkNotNullFromComponent(provideSettings.appSettings());
    }

    @Override
    public MemoryManager getMemoryManager() {
        return checkNotNullFromComponent(configComponent.getService());
    }

    @Override
    public ResourceResolver getResourceResolver() {
        return checkNotNullFromComponent(provideSettings.resourceResolver());
    }

    @Override
    public ConfigProvider getConfigProvider() {
        return checkNotNullFromComponent(cacheComponent.getRouter());
    }

    /**
     * MemoryPolicyHelper comes from configComponent.getQueue(), as it does in ArchiveComponent and
     * PlaybackComponent.
     */
    @Override
    public MemoryPolicyHelper getMemoryPolicyHelper() {
        return checkNotNullFromComponent(configComponent.getQueue());
    }

    @Override
    public CacheManager getCacheManager() {
        return checkNotNullFromComponent(configComponent.getCache());
    }

    /**
     * Returns the argument when it is non-null and otherwise throws NullPointerException with the
     * fixed message.
     */
    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
