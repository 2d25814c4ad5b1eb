/*
 * Resolves one dependency per get() from a single provider plus a module, with the branch fixed by
 * caseIndex. Six branches wrap the provided value in a new object, and two create Retrofit service
 * proxies from a provided Retrofit. Three hand the provided value back: once unchanged and twice
 * cast to an interface. The update branch also creates a component in a static holder the first
 * time any instance reaches it, and reuses that component afterwards.
 */
package app.di.providers;

import android.content.Context;

import appupdate.ComponentBuilder;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import java.util.Objects;

import javax.inject.Provider;

import app.analytics.di.AnalyticsModule;
import app.analytics.di.SpyServerUrlProvider;
import api.interceptor.BaseUrlInterceptor;
import appupdate.UpdateComponentHolder;
import appupdate.UpdateContextModule;
import appupdate.UpdateManager;
import appupdatecore.ListenerClient;
import billing.BillingModule;
import bundle.ProviderBundle;
import certificates.CertificatesCache;
import kotlin.jvm.internal.Intrinsics;
import core.CoreModule;
import retrofit2.Retrofit;
import markers.ConstructorTag;
import markers.SecondaryConstructorTag;
import app.common.contracts.UnreadContract;
import modules.AppModule;
import profile.ProfileApi;
import app.common.contracts.ResolverProvider;
import app.purchase2.AccountChooserHandler;
import reminder.ReminderTextFormatter;
import routing.AppRouter;
import session.SessionStore;
import app.ui.support.LastActivityStore;
import app.ui.support.ScreenRouter;
import app.ui.support.TargetLinkHandler;
import app.listener2.ListenerRelay;
import user.messages.UserMessagesRepository;
import app.util4.ResourceResolver;

import ru.rt.video.app.certificates_core.api.ICertificatesApi;
import ru.rt.video.app.core_media_rating.api.IRatingApi;
import ru.rt.video.app.payment.api.api.IPaymentsApi;

// Merged factory: caseIndex selects which dependency get() builds
public final class ServiceProvider implements Provider {

    /**
     * The type argument fits only case 0; the other branches cast the result to their own input
     * type.
     */
    public final Provider<ScreenRouter> provider;
    /**
     * Takes the values 0 to 10. Value 10 has no case of its own and falls to default.
     */
    public final int caseIndex;
    /**
     * Holds the module or router for the chosen case, typed Object because its type varies per
     * case.
     */
    public final Object module;


    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:
        ProviderBundle providerBundle = (ProviderBundle) this.module;
        ScreenRouter router = (ScreenRouter) this.provider.get();
        Objects.requireNonNull(providerBundle);
        Intrinsics.checkNotNullParameter(router, "router");
        return new TargetLinkHandler(router);

            case 1:
        final AppRouter appRouter = (AppRouter) this.module;
        final LastActivityStore lastActivityStore = (LastActivityStore) (Object) this.provider.get();
        Objects.requireNonNull(appRouter);
        Intrinsics.checkNotNullParameter(lastActivityStore, "preference");
        // The store itself is returned, so this branch only adds the null checks on the way
        // through.
        return lastActivityStore;

            case 2:
        BillingModule module = (BillingModule) this.module;
        BillingPresenter presenter = (BillingPresenter) (Object) provider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return new AccountChooserHandler(presenter);

            case 3:
                AnalyticsModule analyticsModule = (AnalyticsModule) this.module;
                app.session2.SessionStore sessionStore = (app.session2.SessionStore) (Object) this.provider.get();
                Objects.requireNonNull(analyticsModule);
                Intrinsics.checkNotNullParameter(sessionStore, "corePreferences");
                // The interceptor gets its URL through a provider over the session store; a new
                // pair is made on each call.
                SpyServerUrlProvider spyServerUrlProvider = new SpyServerUrlProvider(sessionStore);
                return new BaseUrlInterceptor(spyServerUrlProvider);

            case 4:
                CoreModule coreModule = (CoreModule) this.module;
                ICertificatesApi api = (ICertificatesApi) (Object) this.provider.get();
                Objects.requireNonNull(coreModule);
                Intrinsics.checkNotNullParameter(api, "certificatesApi");
                return new CertificatesCache(api);

            case 5:
        final app.rating.di.RatingModule module2 = (app.rating.di.RatingModule) this.module;
        final Retrofit retrofit = (Retrofit) (Object) this.provider.get();
        Objects.requireNonNull(module2);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // The Retrofit comes from the provider, so proxies from repeated calls may share it. Each
        // call still creates a new proxy.
        Object obj = retrofit.create(IRatingApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(IRatingApi::class.java)");
        return (IRatingApi) obj;

            case 6:
        Intrinsics ratingModule = (Intrinsics) this.module;
        Context context = (Context) (Object) this.provider.get();
        Objects.requireNonNull(ratingModule);
        Intrinsics.checkNotNullParameter(context, "context");
        ListenerClient clientHolder;
        // Lazily creates the shared update component once
        synchronized (UpdateComponentHolder.class) {
            // The check and the creation sit inside the class lock, so concurrent callers cannot
            // build two components. Later calls reuse the stored one whatever context they pass.
            if (UpdateComponentHolder.component == null) {
                ComponentBuilder builder = new ComponentBuilder(12);
                Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when getApplicationContext returns null.
                Context moduleContext = applicationContext != null ? applicationContext : context;
                UpdateContextModule contextModule = (UpdateContextModule) (builder.module = new UpdateContextModule(moduleContext, 0));
                UpdateComponentHolder.component = new ListenerClient(contextModule);
            }
            clientHolder = UpdateComponentHolder.component;
        }
        // A new relay wraps whatever manager the shared component's managerProvider yields on this
        // call.
        UpdateManager updateManager = (UpdateManager) clientHolder.managerProvider.get();
        Intrinsics.checkNotNullExpressionValue(updateManager, "create(context)");
        return new ListenerRelay(updateManager);

            case 7:
                AppModule module3 = (AppModule) this.module;
                Retrofit retrofitClient = (Retrofit) (Object) this.provider.get();
                Objects.requireNonNull(module3);
                Intrinsics.checkNotNullParameter(retrofitClient, "retrofit");
                Object objRetrofit = retrofitClient.create(IPaymentsApi.class);
                Intrinsics.checkNotNullExpressionValue(objRetrofit, "retrofit.create(IPaymentsApi::class.java)");
                return (IPaymentsApi) objRetrofit;

            case 8:
        // Left as Object because case 8 can hold either a CoreModule or an
        // app.components.AppComponent; only its null check is used.
        Object coreModule2 = this.module;
        ProfileApi profileInteractor = (ProfileApi) (Object) provider.get();
        Objects.requireNonNull(coreModule2);
        Intrinsics.checkNotNullParameter(profileInteractor, "profileInteractor");
        // No new object is made here. The fetched interactor is returned under its ResolverProvider
        // type, and the cast fails if it does not implement it.
        return (ResolverProvider) profileInteractor;

            case 9:
                AppModule module4 = (AppModule) this.module;
                ResourceResolver resourceResolver = (ResourceResolver) (Object) this.provider.get();
                Objects.requireNonNull(module4);
                Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
                return new ReminderTextFormatter(resourceResolver);

            default:
                // Reached only with caseIndex 10, from the SecondaryConstructorTag overload. Like
                // case 8, it returns the fetched value cast to UnreadContract, and the cast fails
                // if the value does not implement it.
                final CoreModule coreModule3 = (CoreModule) this.module;
                final UserMessagesRepository userMessagesInteractor = (UserMessagesRepository) (Object) this.provider.get();
                Objects.requireNonNull(coreModule3);
                Intrinsics.checkNotNullParameter(userMessagesInteractor, "userMessagesInteractor");
                return (UnreadContract) userMessagesInteractor;
        }
    }

    /**
     * Overloads differ by module type and tag, which set caseIndex. Tags are not stored.
     */
    public ServiceProvider(ProviderBundle input, Provider input2) {
        this.caseIndex = 0;
        this.module = input;
        this.provider = input2;
    }

    public ServiceProvider(AppRouter input, Provider input2) {
        this.caseIndex = 1;
        this.module = input;
        this.provider = input2;
    }
    public ServiceProvider(BillingModule input, Provider input2) {
        this.caseIndex = 2;
        this.module = input;
        this.provider = input2;
    }
    public ServiceProvider(AnalyticsModule input, Provider input2) {
        this.caseIndex = 3;
        this.module = input;
        this.provider = input2;
    }
    public ServiceProvider(CoreModule input, Provider input2) {
        this.caseIndex = 4;
        this.module = input;
        this.provider = input2;
    }
    public ServiceProvider(app.rating.di.RatingModule input, Provider input2) {
        this.caseIndex = 5;
        this.module = input;
        this.provider = input2;
    }

    public ServiceProvider(Intrinsics input, Provider input2, ConstructorTag tag) {
        this.caseIndex = 6;
        this.module = input;
        this.provider = input2;
    }
    public ServiceProvider(AppModule input, Provider input2) {
        this.caseIndex = 7;
        this.module = input;
        this.provider = input2;
    }

    /**
     * SecondaryConstructorTag separates this overload from the other two CoreModule ones, which
     * select 4 and 8.
     */
    public ServiceProvider(CoreModule input, Provider input2, SecondaryConstructorTag tag) {
        this.caseIndex = 10;
        this.module = input;
        this.provider = input2;
    }

    /** The profile source of the API component, whose module is its app component. */
    public ServiceProvider(app.components.AppComponent input, Provider input2, ConstructorTag tag) {
        this.caseIndex = 8;
        this.module = input;
        this.provider = input2;
    }

    /**
     * Shares case 8 with the app.components.AppComponent overload; the tag keeps it apart from the
     * plain CoreModule overload, which selects 4.
     */
    public ServiceProvider(CoreModule input, Provider input2, ConstructorTag tag) {
        this.caseIndex = 8;
        this.module = input;
        this.provider = input2;
    }
    /**
     * The tag sends an AppModule to the reminder formatter case 9, while the untagged AppModule
     * overload selects the payments API case 7.
     */
    public ServiceProvider(AppModule input, Provider input2, ConstructorTag tag) {
        this.caseIndex = 9;
        this.module = input;
        this.provider = input2;
    }
}
