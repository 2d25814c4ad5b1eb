/*
 * Builds objects from two upstream providers behind javax.inject.Provider, with switchId choosing
 * the recipe. Id 0 combines a ResourceResolver and a SessionStore into an ErrorMessageResolver,
 * and any other id combines a FeatureProvider and a FeatureStore into a FeatureToggleDelegate.
 * Both providers are queried on every get(), so each call yields a new object built from whatever
 * they currently supply.
 */
package app.di4;

import modules.AppModule;

import app.features.FeatureProvider;
import app.features.FeatureStore;
import app.features.FeatureToggleDelegate;

import java.util.Objects;

import app.util4.ResourceResolver;

import app.session2.SessionStore;

import app.ui.support.ErrorMessageResolver;

public final class DependentProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ResourceResolver> firstDependency;
    public final AppModule module;
    public final javax.inject.Provider<SessionStore> secondDependency;
    public final int switchId;

    /**
     * The constructor's two branches assign identically; switchId matters only in get().
     */
    public DependentProvider(AppModule appComponent, javax.inject.Provider provider, javax.inject.Provider provider2, int switchId) {
        this.switchId = switchId;
        switch (switchId) {
            case 1:
                this.module = appComponent;
                this.firstDependency = provider;
                this.secondDependency = provider2;
                return;
            default:
                this.module = appComponent;
                this.firstDependency = provider;
                this.secondDependency = provider2;
                return;
        }
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                AppModule appComponent = this.module;
                ResourceResolver resourceResolver = this.firstDependency.get();
                SessionStore stringPreference = this.secondDependency.get();
                // The module is only null-checked here, and the two Kotlin checks reject null
                // results from the providers before the resolver is built.
                Objects.requireNonNull(appComponent);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceResolver, "resolver");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringPreference, "networkPrefs");
                return new ErrorMessageResolver(resourceResolver, stringPreference);
            default:
                AppModule appComponent2 = this.module;
                // For ids other than 0, the providers passed in must yield a FeatureProvider and a
                // FeatureStore, because these casts run at call time.
                FeatureProvider featureProvider = (FeatureProvider) this.firstDependency.get();
                FeatureStore featureStore = (FeatureStore) this.secondDependency.get();
                Objects.requireNonNull(appComponent2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featureProvider, "remoteConfigManager");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featureStore, "featurePrefs");
                return new FeatureToggleDelegate(featureProvider, featureStore);
        }
    }
}
