/*
 * Provider whose get() builds one of two objects, picked by caseIndex. Index 0 wraps the router
 * from deepLinkRouterProvider in a new DeepLinkHandler. Any other index builds a DrawableCache and
 * registers it as a listener on the CacheManager from that same provider. The bundle module is
 * only checked for null.
 */
package app.di.providers;

import java.util.Objects;

import javax.inject.Provider;

import bundle.ProviderBundle;
import kotlin.jvm.internal.Intrinsics;
import app.deeplink.DeepLinkHandler;
import app.menu.ui.DrawableCache;
import app.targetlink.TargetLinkListener;
import app.util4.CacheManager;

// Merged factory: caseIndex selects which dependency get() builds
public final class DeepLinkCacheProvider implements Provider {
    public final Provider<TargetLinkListener> deepLinkRouterProvider;
    public final ProviderBundle module;
    public final int caseIndex;

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:
        ProviderBundle providerBundle = this.module;
        TargetLinkListener deepLinkRouter = this.deepLinkRouterProvider.get();
        Objects.requireNonNull(providerBundle);
        Intrinsics.checkNotNullParameter(deepLinkRouter, "deepLinkRouter");
        return new DeepLinkHandler(deepLinkRouter);
            default:
                ProviderBundle cache = this.module;
        // The same provider field feeds both branches; here it must yield a CacheManager or the
        // cast fails.
        CacheManager cacheManager = (CacheManager) (Object) this.deepLinkRouterProvider.get();
        Objects.requireNonNull(cache);
        Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
        DrawableCache drawableCache = new DrawableCache();
        // Each get() makes a fresh cache and adds it to the manager's listeners, so repeated calls
        // register several caches.
        cacheManager.listeners.add(drawableCache);
        return drawableCache;
        }
    }

    public DeepLinkCacheProvider(ProviderBundle input, Provider input2, int index) {
        this.caseIndex = index;
        // Both paths store the same fields; the index only decides the get() branch.
        if (index != 1) {
            this.module = input;
            this.deepLinkRouterProvider = input2;
            return;
        }
        this.module = input;
        this.deepLinkRouterProvider = input2;
    }
}
