/*
 * Implements InfoSource by building a LayoutCalculator from an AppModule and a ResourceResolver
 * taken from ServiceSource. The resolver provider feeds ProviderFactory, and its result is wrapped
 * in DoubleCheck, so getInfo returns the same instance on each call for one component.
 */
package provider;

import java.util.Objects;

import app.di10.ProviderFactory;

import ui.card2.LayoutCalculator;

import modules.AppModule;

import app.util4.ResourceResolver;

public final class ProviderComponent implements InfoSource {
    public javax.inject.Provider<LayoutCalculator> infoProvider;
    public javax.inject.Provider<ResourceResolver> provideInfo;

    /**
     * get throws NullPointerException when the ServiceSource returns null, so the factory never
     * receives a null resolver.
     */
    public static final class ServiceValueProvider implements javax.inject.Provider<ResourceResolver> {
        public final ServiceSource source;

        public ServiceValueProvider(ServiceSource serviceSource) {
            this.source = serviceSource;
        }

        @Override
        public ResourceResolver get() {
            ResourceResolver service = this.source.getService();
            Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }

    public ProviderComponent(AppModule localModule, ServiceSource serviceSource) {
        this.provideInfo = new ServiceValueProvider(serviceSource);
        // the factory is wrapped once so that its value is created only on first use
        javax.inject.Provider factory = new ProviderFactory(localModule, this.provideInfo);
        // The instanceof test avoids wrapping an existing DoubleCheck a second time.
        this.infoProvider = factory instanceof dagger.internal.DoubleCheck ? factory : dagger.internal.DoubleCheck.provider(factory);
    }

    @Override
    public LayoutCalculator getInfo() {
        return this.infoProvider.get();
    }
}
