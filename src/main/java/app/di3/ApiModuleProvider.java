/*
 * Builds one of three network-layer objects on each get call, chosen by providerIndex, which is
 * fixed at construction. Index 0 yields a CoroutineCallAdapterFactory, index 1 yields an
 * ApiBalancerCallAdapterFactory, and any other value yields a ServerSelectorImpl. The three
 * Provider fields are typed for the index-0 case but hold other types in the other cases, so their
 * values are cast per case. Every call reads the providers again and returns a newly constructed
 * object.
 */
package app.di3;

import android.content.Context;
import api.interceptor.ApiBalancerCallAdapterFactory;
import api.interceptor.CoroutineCallAdapterFactory;
import api.interceptor.SessionHandler;
import app.util4.CacheManager;
import app.util4.ResourceResolver;
import app.server.ServerSelectorImpl;
import app.session2.SessionStore;
import com.google.gson.Gson;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import java.util.Objects;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ApiModuleProvider implements Provider {

    /**
     * Set once and never changed; it alone decides which branch of get runs, so each binding needs
     * its own instance.
     */
    public final int providerIndex;

    public final HttpClientFactory module;

    /**
     * Despite the declared types, case 1 casts this provider's value to ResourceResolver and the
     * default case casts it to SessionStore, so a provider wired for one index breaks with a
     * ClassCastException under another.
     */
    public final Provider<Context> contextProvider;

    public final Provider<Gson> gsonProvider;

    public final Provider<SessionHandler> apiBalancerProvider;

    public ApiModuleProvider(HttpClientFactory httpClientFactory, Provider provider, Provider provider2, Provider provider3, int i11) {
        this.providerIndex = i11;
        this.module = httpClientFactory;
        this.contextProvider = provider;
        this.gsonProvider = provider2;
        this.apiBalancerProvider = provider3;
    }

    @Override
    public Object get() {
        // the index selects which binding this provider creates
        switch (providerIndex) {
            case 0: {
                HttpClientFactory httpClientFactory = this.module;
                Context context = this.contextProvider.get();
                Gson gson = this.gsonProvider.get();
                // DoubleCheck.lazy defers creating the SessionHandler until it is first requested,
                // and later requests reuse that first instance.
                Lazy<SessionHandler> apiBalancer = DoubleCheck.lazy(this.apiBalancerProvider);
                Objects.requireNonNull(httpClientFactory);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(gson, "gson");
                Intrinsics.checkNotNullParameter(apiBalancer, "apiBalancer");
                return new CoroutineCallAdapterFactory(context, gson, apiBalancer);
            }
            case 1: {
                HttpClientFactory httpClientFactory = this.module;
                ResourceResolver resourceResolver = (ResourceResolver) this.contextProvider.get();
                Gson gson = this.gsonProvider.get();
                Lazy<SessionHandler> apiBalancer = DoubleCheck.lazy(this.apiBalancerProvider);
                Objects.requireNonNull(httpClientFactory);
                Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
                Intrinsics.checkNotNullParameter(gson, "gson");
                Intrinsics.checkNotNullParameter(apiBalancer, "apiBalancer");
                // The Lazy is passed where a Provider is expected; DoubleCheck implements both
                // interfaces, so the cast holds.
                return new ApiBalancerCallAdapterFactory(resourceResolver, gson, (Provider) apiBalancer);
            }
            default: {
                HttpClientFactory httpClientFactory = this.module;
                SessionStore sessionStore = (SessionStore) this.contextProvider.get();
                // Unlike the other cases, these values are fetched at once with no lazy wrapper,
                // and each is cast from the provider's declared type.
                ResourceResolver resourceResolver = (ResourceResolver) (Object) this.gsonProvider.get();
                CacheManager cacheManager = (CacheManager) (Object) this.apiBalancerProvider.get();
                Objects.requireNonNull(httpClientFactory);
                Intrinsics.checkNotNullParameter(sessionStore, "preferences");
                Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
                Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
                return new ServerSelectorImpl(sessionStore, resourceResolver, cacheManager);
            }
        }
    }
}
