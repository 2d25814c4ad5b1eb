/*
 * Acts as one javax.inject Provider whose constructor overload fixes a kind code, and get()
 * switches on that code to produce one of ten objects: a presenter, an interceptor, a scheduler, a
 * data source, a preference store or a repository. Each kind pairs a module-like dependency, which
 * is only null-checked, with contextProvider, whose supplied value is the real input. Every get()
 * call builds a new object, except kinds 4 and 7, which return the supplied instance unchanged.
 * Overloads with the same parameter types are told apart by an extra marker argument that is never
 * stored.
 */
package app.di10;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordaria.zabava.ui.purchase.paymentmethods.presenter.ChoicePaymentMethodsPresenter;

import app.analytic.data.SpyEventsSyncScheduler;
import app.analytics.di.AnalyticsModule;
import app.payment2.PaymentsInteractor;
import app.pincode.PinCodeService;
import app.rating.RatingDataSource;
import app.core.CorePreferences;
import routing.AppRouter;
import app.ui.support.LastActivityStore;
import app.updates.InAppUpdatePreferences;
import api.interceptor.TimeoutInterceptor;
import ui.card2.LayoutCalculator;
import purchase.PurchaseRepository;
import app.util4.ResourceResolver;
import user.messages.UserMessagesRepositoryImpl;
import component.AppComponent;
import modules.AppModule;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

import ru.rt.video.app.core_media_rating.api.IRatingApi;
import ru.rt.video.app.user_messages_core.api.IUserMessagesApi;

import java.util.Objects;

import markers.SyntheticMarkerC;
import markers.SyntheticMarkerD;

public final class ProviderFactory implements Provider {

    /**
     * Set by the constructor and read only by get(): 0 builds the LastActivityStore through the
     * default branch, and 1 to 9 map to the numbered cases.
     */
    public final int kind;

    /**
     * A module object that get() only null-checks; for kind 1 alone it is instead a Provider whose
     * value is the ResourceResolver.
     */
    public final Object dependency;

    /**
     * Despite its declared type, what it supplies depends on kind: a Context for kinds 0, 3 and 6,
     * otherwise the payment interactor, core preferences, purchase repository, rating API, PIN
     * service, resource resolver or user-messages API that get() casts it to.
     */
    public final Provider<Context> contextProvider;

    /**
     * Kind 1: contextProvider must yield the PaymentsInteractor and dependency must be a Provider
     * of the ResourceResolver, matching the casts in get().
     */
    public ProviderFactory(Provider contextProvider, Provider dependency) {
        kind = 1;
        this.contextProvider = contextProvider;
        this.dependency = dependency;
    }

    public ProviderFactory(AppRouter dependency, Provider contextProvider) {
        kind = 0;
        this.dependency = dependency;
        this.contextProvider = contextProvider;
    }


    public ProviderFactory(Intrinsics dependency, Provider contextProvider) {
        kind = 4;
        this.dependency = dependency;
        this.contextProvider = contextProvider;
    }

    /**
     * In this and the other marker overloads the marker value is never read; it only selects the
     * overload and so the kind.
     */
    public ProviderFactory(app.rating.di.RatingModule dependency, Provider contextProvider, SyntheticMarkerC marker) {
        kind = 5;
        this.dependency = dependency;
        this.contextProvider = contextProvider;
    }

    public ProviderFactory(Intrinsics dependency, Provider contextProvider, SyntheticMarkerD marker) {
        kind = 6;
        this.dependency = dependency;
        this.contextProvider = contextProvider;
    }

    /**
     * Takes the same dependency type as the kind 0 constructor; the marker switches the product
     * from the preference store to the sync scheduler.
     */
    public ProviderFactory(AppRouter dependency, Provider contextProvider, SyntheticMarkerC marker) {
        kind = 3;
        this.dependency = dependency;
        this.contextProvider = contextProvider;
    }

    public ProviderFactory(AnalyticsModule dependency, Provider contextProvider) {
        kind = 2;
        this.dependency = dependency;
        this.contextProvider = contextProvider;
    }


    public ProviderFactory(AppComponent dependency, Provider contextProvider) {
        kind = 7;
        this.dependency = dependency;
        this.contextProvider = contextProvider;
    }

    public ProviderFactory(AppComponent dependency, Provider contextProvider, SyntheticMarkerC marker) {
        kind = 9;
        this.dependency = dependency;
        this.contextProvider = contextProvider;
    }

    public ProviderFactory(AppModule dependency, Provider contextProvider) {
        kind = 8;
        this.dependency = dependency;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1 -> {
                PaymentsInteractor paymentsInteractor = (PaymentsInteractor) contextProvider.get();
                ResourceResolver resourceResolver = (ResourceResolver) ((Provider) dependency).get();
                return new ChoicePaymentMethodsPresenter(paymentsInteractor, resourceResolver);
            }
            case 2 -> {
                AnalyticsModule module = (AnalyticsModule) dependency;
                CorePreferences corePreferences = (CorePreferences) contextProvider.get();
                // The module is only null-checked; the product depends solely on the provided
                // value, which must also be non-null or the Kotlin parameter check throws.
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(corePreferences, "corePreferences");
                return new TimeoutInterceptor(corePreferences);
            }
            case 3 -> {
                AppRouter module = (AppRouter) dependency;
                Context context = contextProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(context, "context");
                return new SpyEventsSyncScheduler(context);
            }
            // Returns the provided repository itself rather than a new object, so each call yields
            // whatever instance the provider hands out.
            case 4 -> {
                Intrinsics module = (Intrinsics) dependency;
                PurchaseRepository billingInteractor = (PurchaseRepository) contextProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(billingInteractor, "billingInteractor");
                return billingInteractor;
            }
            case 5 -> {
                app.rating.di.RatingModule module = (app.rating.di.RatingModule) dependency;
                IRatingApi api = (IRatingApi) contextProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(api, "api");
                return new RatingDataSource(api);
            }
            case 6 -> {
                Intrinsics module = (Intrinsics) dependency;
                Context context = contextProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(context, "context");
                return new InAppUpdatePreferences(context);
            }
            // Like kind 4, hands back the provided PIN service unchanged once it passes the null
            // check.
            case 7 -> {
                AppComponent module = (AppComponent) dependency;
                PinCodeService pinInteractor = (PinCodeService) contextProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(pinInteractor, "pinInteractor");
                return pinInteractor;
            }
            case 8 -> {
                AppModule module = (AppModule) dependency;
                ResourceResolver resourceResolver = (ResourceResolver) contextProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
                return new LayoutCalculator(resourceResolver, null, 2);
            }
            case 9 -> {
                AppComponent module = (AppComponent) dependency;
                IUserMessagesApi userMessagesApi = (IUserMessagesApi) contextProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(userMessagesApi, "userMessagesApi");
                return new UserMessagesRepositoryImpl(userMessagesApi);
            }
            // Reached only by kind 0, since 1 to 9 have their own cases; no other kind can occur
            // because every constructor fixes a value from 0 to 9.
            default -> {
                AppRouter module = (AppRouter) dependency;
                Context context = contextProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(context, "context");
                // The application context is used whatever context
                // was provided.
                SharedPreferences sharedPreferences = context.getApplicationContext()
                        .getSharedPreferences("preferences_tv", Context.MODE_PRIVATE);
                // Throws if getSharedPreferences returned null; the store then receives both the
                // provided context and these preferences.
                Intrinsics.checkNotNullExpressionValue(sharedPreferences,
                        "context.applicationContext.getSharedPreferences(\"preferences_tv\", Context.MODE_PRIVATE)");
                return new LastActivityStore(context, sharedPreferences);
            }
        }
    }
}
