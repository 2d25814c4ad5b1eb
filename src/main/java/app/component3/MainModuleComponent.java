/*
 * Gives AppComponentProvider thirteen getters drawn from five components. provideSettings serves
 * four of them, provideStorage three, configComponent three, contextComponent two and
 * cacheComponent one. Each result passes through the null guard at the end.
 */
package app.component3;

import android.content.Context;
import android.net.ConnectivityManager;

import app.analytics.di.AppComponentProvider;

import schedulers.RxSchedulers;

import app.storage.AppSessionStore;

import java.util.Objects;

import api.interceptor.UserAgentInterceptor;

import update.AppDependencies;

import app.di3.AppComponent;

import app.di4.ContextComponent;
import app.di4.SubcomponentApi;

import app.session2.SessionStore;

import app.util4.SignatureCheck;
import tv.ConfigProvider;
import app.util4.MemoryManager;
import app.util4.ResourceResolver;

import com.google.gson.Gson;

import app.di8.ConfigComponent;

import sysinfo.IpApiInteractor;
import systeminfo.SystemInfoLoader;

/**
 * Satisfies AppComponentProvider by forwarding each getter to one of the components passed in.
 * Nothing is created or cached here, so every call asks the source component again.
 */
public final class MainModuleComponent implements AppComponentProvider {
    public final ContextComponent contextComponent;

    public final SubcomponentApi provideStorage;

    /**
     * provideSettings holds the app.di3.AppComponent. It serves the Gson, IpApiInteractor,
     * SystemInfoLoader and UserAgentInterceptor getters.
     */
    public final AppComponent provideSettings;

    public final ConfigComponent configComponent;

    public final AppDependencies cacheComponent;

    /**
     * provideSettings comes last among the parameters but is assigned third. Every parameter type
     * is distinct, so a swapped argument fails to compile.
     */
    public MainModuleComponent(ContextComponent contextComponent,
            SubcomponentApi provideStorage, ConfigComponent configComponent,
            AppDependencies cacheComponent, AppComponent provideSettings,
            MainModuleComponentBuilder builder) {
        this.contextComponent = contextComponent;

        this.provideStorage = provideStorage;

        this.provideSettings = provideSettings;

        this.configComponent = configComponent;

        this.cacheComponent = cacheComponent;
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
    public Gson getGson() {
        return checkNotNullFromComponent(provideSettings.getGson());
    }

    @Override
    public IpApiInteractor getIpApiInteractor() {
        return checkNotNullFromComponent(provideSettings.getIpApiInteractor());
    }

    @Override
    public SystemInfoLoader getSystemInfoLoader() {
        return checkNotNullFromComponent(provideSettings.getSystemInfoLoader());
    }

    /**
     * getApiConfig returns the UserAgentInterceptor from
     * provideSettings.getUserAgentInterceptor(). The return type, not the name, states what is
     * supplied.
     */
    @Override
    public UserAgentInterceptor getApiConfig() {
        return checkNotNullFromComponent(provideSettings.getUserAgentInterceptor());
    }

    /**
     * The AppSessionStore comes from provideStorage.appSessionStore(). getCorePreferences below
     * returns a different type, app.session2.SessionStore, from provideStorage.appSettings().
     */
    @Override
    public AppSessionStore getAnalyticManager() {
        return checkNotNullFromComponent(provideStorage.appSessionStore());
    }

    /**
     * configComponent.getSession() yields the SignatureCheck. getService() gives the MemoryManager
     * and getAnalytics() gives the RxSchedulers.
     */
    @Override
    public SignatureCheck getAppSignatureInspector() {
        return checkNotNullFromComponent(configComponent.getSession());
    }

    @Override
    public SessionStore getCorePreferences() {
        return checkNotNullFromComponent(provideStorage.appSettings());
    }

    @Override
    public MemoryManager getMemoryManager() {
        return checkNotNullFromComponent(configComponent.getService());
    }

    @Override
    public RxSchedulers getRxSchedulers() {
        return checkNotNullFromComponent(configComponent.getAnalytics());
    }

    @Override
    public ResourceResolver getResourceResolver() {
        return checkNotNullFromComponent(provideStorage.resourceResolver());
    }

    @Override
    public ConfigProvider getConfigProvider() {
        return checkNotNullFromComponent(cacheComponent.getRouter());
    }

    /**
     * Returns value unchanged when it is non-null and otherwise throws NullPointerException with
     * the fixed message, so a null from any source fails at the getter.
     */
    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
