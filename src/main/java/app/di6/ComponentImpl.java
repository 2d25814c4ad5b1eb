package app.di6;

import en.b0_2;

import factories.ProvideUserMessagesApiFactory;
import factories.ProvideUserMessagesInteractorFactory;

import interactor.UserMessagesInteractor;

import java.util.Objects;

import modules.UserMessagesModule;

import api.interceptor.l_2;

import repositoryfactory.ProvideUserMessagesRepositoryFactory;

import ru.rt.video.app.user_messages_core.api.IUserMessagesApi;

import user.messages.UserMessagesRepository;

import xa.j_2;

/**
 * Builds the user messages API, repository and interactor from the module and the external
 * Dependencies. Each is built from the one before, so their order matters.
 */
public final class ComponentImpl implements ComponentApi {
    public vl.a_2<j_2> gsonProvider;
    public vl.a_2<b0_2> httpClientProvider;
    public vl.a_2<l_2> callAdapterFactoryProvider;
    public vl.a_2<IUserMessagesApi> userMessagesApiProvider;
    public vl.a_2<UserMessagesRepository> repositoryProvider;
    public vl.a_2<UserMessagesInteractor> interactorProvider;

    public ComponentImpl(UserMessagesModule module, Dependencies dependencies) {
        // The three dependency providers are not wrapped, so every get() asks Dependencies again.
        GsonProvider gson = new GsonProvider(dependencies);
        this.gsonProvider = gson;
        HttpClientProvider httpClient = new HttpClientProvider(dependencies);
        this.httpClientProvider = httpClient;
        CallAdapterFactoryProvider callAdapterFactory = new CallAdapterFactoryProvider(dependencies);
        this.callAdapterFactoryProvider = callAdapterFactory;
        // Each provider is wrapped once so that its value is created only a single time
        vl.a_2 api = new ProvideUserMessagesApiFactory(module, gson, httpClient, callAdapterFactory, null);
        // The instanceof check keeps a provider that is already a uk.b_2 from being wrapped twice.
        if (!(api instanceof uk.b_2)) {
            api = new uk.b_2<>(api);
        }
        this.userMessagesApiProvider = api;
        // The repository factory receives the wrapped API provider, not the raw factory.
        vl.a_2 repository = new ProvideUserMessagesRepositoryFactory(module, api, null);
        if (!(repository instanceof uk.b_2)) {
            repository = new uk.b_2<>(repository);
        }
        this.repositoryProvider = repository;
        vl.a_2 interactor = new ProvideUserMessagesInteractorFactory(module, repository, null);
        this.interactorProvider = !(interactor instanceof uk.b_2) ? new uk.b_2<>(interactor) : interactor;
    }

    @Override
    public UserMessagesInteractor getUserMessagesInteractor() {
        // Each call goes through the wrapped interactor provider.
        return this.interactorProvider.get();
    }

    @Override
    public UserMessagesRepository getUserMessagesRepository() {
        return this.repositoryProvider.get();
    }

    public static final class CallAdapterFactoryProvider implements vl.a_2<l_2> {
        public final Dependencies dependencies;

        public CallAdapterFactoryProvider(Dependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public l_2 get() {
            l_2 factory = this.dependencies.getCallAdapterFactory();
            // Objects.requireNonNull throws a NullPointerException with this message if
            // Dependencies returns null, so null never reaches the factories.
            Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable component method");
            return factory;
        }
    }

    public static final class HttpClientProvider implements vl.a_2<b0_2> {
        public final Dependencies dependencies;

        public HttpClientProvider(Dependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public b0_2 get() {
            b0_2 client = this.dependencies.getHttpClient();
            Objects.requireNonNull(client, "Cannot return null from a non-@Nullable component method");
            return client;
        }
    }

    public static final class GsonProvider implements vl.a_2<j_2> {
        public final Dependencies dependencies;

        public GsonProvider(Dependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public j_2 get() {
            j_2 gson = this.dependencies.getGson();
            Objects.requireNonNull(gson, "Cannot return null from a non-@Nullable component method");
            return gson;
        }
    }
}
