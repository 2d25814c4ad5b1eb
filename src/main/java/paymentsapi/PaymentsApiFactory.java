package paymentsapi;

import java.util.Objects;

import modules.AppModule;

import retrofit2.Retrofit;

import ru.rt.video.app.payment.api.api.IPaymentsApi;

/**
 * Provides the payments REST interface, made by the network component's Retrofit on each call (the
 * bank card component wraps this provider so that one instance is kept).
 */
public final class PaymentsApiFactory implements javax.inject.Provider<IPaymentsApi> {
    public final AppModule module;
    public final javax.inject.Provider<Retrofit> retrofitProvider;

    public PaymentsApiFactory(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public IPaymentsApi get() {
        Retrofit retrofit = retrofitProvider.get();
        Objects.requireNonNull(retrofit, "Cannot return null from a non-@Nullable component method");
        return retrofit.create(IPaymentsApi.class);
    }
}
