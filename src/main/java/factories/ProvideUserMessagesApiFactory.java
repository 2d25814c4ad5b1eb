/*
 * Supplies the user messages API through a javax.inject Provider by building a Retrofit instance
 * in get. get combines the injected Gson converter, call adapter factory and HTTP client, each
 * taken from its own provider at call time, with a base address from ViewInflater.formatBaseUrl
 * plus the api/v2/ path, then creates the IUserMessagesApi proxy from it.
 */
package factories;

import api.interceptor.ApiBalancerCallAdapterFactory;
import app.converter.ApiConverterFactory;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import ru.rt.video.app.user_messages_core.api.IUserMessagesApi;
import usermessagesdi.UserMessagesModule;
import views.ViewInflater;

/**
 * Builds the user messages REST API on the app's API address, with the app's converter, call
 * adapter (server balancing) and HTTP client. Each get() builds a new one.
 */
public final class ProvideUserMessagesApiFactory implements Provider<IUserMessagesApi> {
    public final UserMessagesModule module;
    public final Provider<Gson> gsonProvider;
    public final Provider<OkHttpClient> httpClientProvider;
    public final Provider<ApiBalancerCallAdapterFactory> callAdapterFactoryProvider;

    public ProvideUserMessagesApiFactory(UserMessagesModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> httpClientProvider, Provider<ApiBalancerCallAdapterFactory> callAdapterFactoryProvider, Object tag) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.httpClientProvider = httpClientProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    }

    @Override
    public IUserMessagesApi get() {
        // Fails with NullPointerException when the factory was made without a module.
        Objects.requireNonNull(this.module);
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base address whose path does not end in a slash, and the appended
        // api/v2/ keeps that true.
        builder.baseUrl(ViewInflater.formatBaseUrl("https://127.0.0.1/") + "api/v2/");
        builder.converterFactories().add(new ApiConverterFactory(this.gsonProvider.get()));
        builder.callAdapterFactories().add(this.callAdapterFactoryProvider.get());
        builder.client(this.httpClientProvider.get());
        return builder.build().create(IUserMessagesApi.class);
    }
}
