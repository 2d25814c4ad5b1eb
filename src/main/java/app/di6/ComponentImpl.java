/*
 * Wires the user-messages object graph from a UserMessagesModule and the Dependencies it is given.
 * The three nested providers fetch Gson, OkHttpClient and ApiBalancerCallAdapterFactory from
 * Dependencies on every get(). The constructor passes them into the API factory, and each memoized
 * provider then feeds the next factory: API to repository, repository to interactor. Construction
 * must follow that order. getUserMessagesRepository reads the same memoized repository provider
 * that the interactor factory was given.
 */
package app.di6;

import okhttp3.OkHttpClient;

import factories.ProvideUserMessagesApiFactory;
import factories.ProvideUserMessagesInteractorFactory;

import interactor.UserMessagesInteractor;

import java.util.Objects;

import usermessagesdi.UserMessagesModule;

import api.interceptor.ApiBalancerCallAdapterFactory;

import repositoryfactory.ProvideUserMessagesRepositoryFactory;

import ru.rt.video.app.user_messages_core.api.IUserMessagesApi;

import user.messages.UserMessagesRepository;

import com.google.gson.Gson;

public final class ComponentImpl implements ComponentApi {
    /**
     * The first three providers are not memoized: each get() asks Dependencies again and uses
     * whatever instance it returns at that moment.
     */
    public javax.inject.Provider<Gson> gsonProvider;
    public javax.inject.Provider<OkHttpClient> httpClientProvider;
    public javax.inject.Provider<ApiBalancerCallAdapterFactory> callAdapterFactoryProvider;
    /**
     * These three hold DoubleCheck providers, so each yields one instance per ComponentImpl after
     * its first get().
     */
    public javax.inject.Provider<IUserMessagesApi> userMessagesApiProvider;
    public javax.inject.Provider<UserMessagesRepository> repositoryProvider;
    public javax.inject.Provider<UserMessagesInteractor> interactorProvider;

    public ComponentImpl(UserMessagesModule module, Dependencies dependencies) {
        GsonProvider gson = new GsonProvider(dependencies);
        this.gsonProvider = gson;
        HttpClientProvider httpClient = new HttpClientProvider(dependencies);
        this.httpClientProvider = httpClient;
        CallAdapterFactoryProvider callAdapterFactory = new CallAdapterFactoryProvider(dependencies);
        this.callAdapterFactoryProvider = callAdapterFactory;
        // Each provider is wrapped once so that its value is created only a single time
        javax.inject.Provider api = new ProvideUserMessagesApiFactory(module, gson, httpClient, callAdapterFactory, null);
        // The instanceof check keeps a provider that is already a dagger.internal.DoubleCheck from being wrapped twice.
        if (!(api instanceof dagger.internal.DoubleCheck)) {
            api = dagger.internal.DoubleCheck.provider(api);
        }
        this.userMessagesApiProvider = api;
        // Takes the already wrapped api provider, so the API is built at most once even if the
        // repository factory calls get() repeatedly.
        javax.inject.Provider repository = new ProvideUserMessagesRepositoryFactory(module, api, null);
        if (!(repository instanceof dagger.internal.DoubleCheck)) {
            repository = dagger.internal.DoubleCheck.provider(repository);
        }
        this.repositoryProvider = repository;
        // Takes the wrapped repository provider, the same one stored in repositoryProvider.
        javax.inject.Provider interactor = new ProvideUserMessagesInteractorFactory(module, repository, null);
        this.interactorProvider = !(interactor instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(interactor) : interactor;
    }

    @Override
    public UserMessagesInteractor getUserMessagesInteractor() {
        // The first call runs the interactor factory, and later calls return the instance
        // DoubleCheck cached.
        return this.interactorProvider.get();
    }

    @Override
    public UserMessagesRepository getUserMessagesRepository() {
        return this.repositoryProvider.get();
    }

    /**
     * Adapts Dependencies.getCallAdapterFactory to a Provider without caching the result.
     */
    public static final class CallAdapterFactoryProvider implements javax.inject.Provider<ApiBalancerCallAdapterFactory> {
        public final Dependencies dependencies;

        public CallAdapterFactoryProvider(Dependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ApiBalancerCallAdapterFactory get() {
            ApiBalancerCallAdapterFactory factory = this.dependencies.getCallAdapterFactory();
            // Objects.requireNonNull throws NullPointerException with this message when
            // Dependencies returns null, so a null never reaches the factories.
            Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable component method");
            return factory;
        }
    }

    public static final class HttpClientProvider implements javax.inject.Provider<OkHttpClient> {
        public final Dependencies dependencies;

        public HttpClientProvider(Dependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public OkHttpClient get() {
            OkHttpClient client = this.dependencies.getHttpClient();
            // Same null rule as the call adapter provider above.
            Objects.requireNonNull(client, "Cannot return null from a non-@Nullable component method");
            return client;
        }
    }

    public static final class GsonProvider implements javax.inject.Provider<Gson> {
        public final Dependencies dependencies;

        public GsonProvider(Dependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Gson get() {
            Gson gson = this.dependencies.getGson();
            // Same null rule: a null Gson throws here.
            Objects.requireNonNull(gson, "Cannot return null from a non-@Nullable component method");
            return gson;
        }
    }
}
