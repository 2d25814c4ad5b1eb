/*
 * Builds a component's providers by hand: a context provider that reads ContextModule, two factory
 * providers built from module and that context provider, and a third built from those two. Each
 * factory provider is wrapped by Dagger's DoubleCheck, so after construction each field hands out
 * one shared instance per component. The constructor must create the providers in this order,
 * because later factories take earlier providers as arguments.
 */
package di;

import android.content.Context;

import java.util.Objects;

import app.updates.InAppUpdatePreferences;
import appcontext.ContextModule;
import app.listener2.ListenerSource;
import app.di10.ProviderFactory;
import app.di.providers.ServiceProvider;
import app.di.providers.PresenterProvider;

public final class AppComponent {
    public javax.inject.Provider<ListenerSource> configProvider;
    public javax.inject.Provider<Context> contextProvider;
    public javax.inject.Provider<InAppUpdatePreferences> providerAnalyticsManagerProvider;
    public javax.inject.Provider<Object> repositoryProvider;

    /**
     * Adapts ContextModule to a Provider; get throws NullPointerException with the given message
     * when the module returns a null context, so callers never receive null.
     */
    public static final class ContextProvider implements javax.inject.Provider<Context> {
        public final ContextModule module;

        public ContextProvider(ContextModule contextModule) {
            this.module = contextModule;
        }

        @Override
        public Context get() {
            Context context = this.module.getContext();
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }

    public AppComponent(kotlin.jvm.internal.Intrinsics module, ContextModule contextModule) {
        this.contextProvider = new ContextProvider(contextModule);
        // each factory is wrapped once so that its value is created only on first use
        javax.inject.Provider configFactory = new ServiceProvider(module, this.contextProvider, null);
        // The instanceof test skips wrapping a provider that already is a DoubleCheck, so none is
        // wrapped twice.
        this.configProvider = configFactory instanceof dagger.internal.DoubleCheck ? configFactory : dagger.internal.DoubleCheck.provider(configFactory);
        javax.inject.Provider analyticsFactory = new ProviderFactory(module, this.contextProvider, (markers.SyntheticMarkerD) null);
        this.providerAnalyticsManagerProvider = analyticsFactory instanceof dagger.internal.DoubleCheck ? analyticsFactory : dagger.internal.DoubleCheck.provider(analyticsFactory);
        // Built last because it takes configProvider and providerAnalyticsManagerProvider, which
        // would still be null if this ran earlier.
        javax.inject.Provider repositoryFactory = new PresenterProvider(module, this.configProvider, this.providerAnalyticsManagerProvider);
        this.repositoryProvider = repositoryFactory instanceof dagger.internal.DoubleCheck ? repositoryFactory : dagger.internal.DoubleCheck.provider(repositoryFactory);
    }
}
