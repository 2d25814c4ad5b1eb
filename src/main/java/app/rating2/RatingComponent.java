/*
 * Wires the rating feature's object graph by hand and exposes its CollectionPageLoader. A Retrofit
 * instance comes from the ValueProvider, ServiceProvider turns it into the IRatingApi, and
 * ProviderFactory turns that into the loader. The API and loader providers are wrapped in
 * DoubleCheck, so each object is built once and then reused.
 */
package app.rating2;

import markers.SyntheticMarkerC;
import app.collection.CollectionPageLoader;
import app.di10.ProviderFactory;
import app.di.providers.ServiceProvider;
import app.providers.ResultProvider;
import app.providers.ValueProvider;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

import ru.rt.video.app.core_media_rating.api.IRatingApi;

import retrofit2.Retrofit;
import app.rating.di.RatingModule;

public final class RatingComponent implements ResultProvider {
    public Provider<Retrofit> ratingServiceProvider;
    public Provider<IRatingApi> ratingApiProvider;
    public Provider<CollectionPageLoader> ratingRepositoryProvider;

    public RatingComponent(RatingModule ratingModule, ValueProvider valueProvider, Dependencies dependencies) {
        RatingServiceProvider ratingService = new RatingServiceProvider(valueProvider);
        this.ratingServiceProvider = ratingService;
        Provider serviceProvider = new ServiceProvider(ratingModule, ratingService);
        // The instanceof check avoids wrapping a provider that is already a DoubleCheck.
        if (!(serviceProvider instanceof DoubleCheck)) {
            serviceProvider = DoubleCheck.provider(serviceProvider);
        }
        this.ratingApiProvider = serviceProvider;
        Provider providerFactory = new ProviderFactory(ratingModule, serviceProvider, (SyntheticMarkerC) null);
        this.ratingRepositoryProvider = !(providerFactory instanceof DoubleCheck) ? DoubleCheck.provider(providerFactory) : providerFactory;
    }

    @Override // app.providers.ResultProvider
    public CollectionPageLoader getLoader() {
        // After the first call, every call returns the same cached loader.
        return this.ratingRepositoryProvider.get();
    }

    public static final class RatingServiceProvider implements Provider<Retrofit> {
        public final ValueProvider module;

        public RatingServiceProvider(ValueProvider valueProvider) {
            this.module = valueProvider;
        }

        @Override // javax.inject.Provider
        public Retrofit get() {
            // A null Retrofit from the value provider fails at once with a NullPointerException
            // carrying this message.
            return Objects.requireNonNull(this.module.get(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
