/*
 * Builds a new AnalyticEventHelper each time get() runs, by pulling one value from each of eight
 * injected providers and passing them to its constructor in a fixed order. Because it implements
 * the raw javax.inject.Provider, the result is typed Object and callers must cast it.
 */
package app.analytics.di;

import android.net.ConnectivityManager;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;

import app.storage.AppSessionStore;

import routing.AppRouter;

import app.util4.SignatureCheck;
import tv.ConfigProvider;
import app.util4.ResourceResolver;

import javax.inject.Provider;

import schedulers.RxSchedulers;

import sysinfo.IpApiInteractor;
import systeminfo.SystemInfoLoader;

public final class AnalyticEventHelperFactory implements Provider {
    public final AppRouter module;
    public final Provider<IpApiInteractor> ipApiInteractor;
    public final Provider<SystemInfoLoader> systemInfoLoader;
    public final Provider<AppSessionStore> corePreferences;
    public final Provider<ConnectivityManager> connectivityManager;
    public final Provider<SignatureCheck> appSignatureInspector;
    public final Provider<ConfigProvider> configProvider;
    public final Provider<ResourceResolver> resourceResolver;
    public final Provider<RxSchedulers> rxSchedulers;

    public AnalyticEventHelperFactory(AppRouter module, Provider<IpApiInteractor> ipApiInteractor, Provider<SystemInfoLoader> systemInfoLoader, Provider<AppSessionStore> corePreferences, Provider<ConnectivityManager> connectivityManager, Provider<SignatureCheck> appSignatureInspector, Provider<ConfigProvider> configProvider, Provider<ResourceResolver> resourceResolver, Provider<RxSchedulers> rxSchedulers) {
        this.module = module;
        this.ipApiInteractor = ipApiInteractor;
        this.systemInfoLoader = systemInfoLoader;
        this.corePreferences = corePreferences;
        this.connectivityManager = connectivityManager;
        this.appSignatureInspector = appSignatureInspector;
        this.configProvider = configProvider;
        this.resourceResolver = resourceResolver;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public Object get() {
        // Each provider's get() is called again on every call, so whether two helpers share
        // collaborators depends on how those providers behave. The argument order must match
        // AnalyticEventHelper's constructor: IP lookup, system info, session store, connectivity,
        // signature check, config, resources and schedulers.
        return new AnalyticEventHelper(this.ipApiInteractor.get(), this.systemInfoLoader.get(), this.corePreferences.get(), this.connectivityManager.get(), this.appSignatureInspector.get(), this.configProvider.get(), this.resourceResolver.get(), this.rxSchedulers.get());
    }
}
