/*
 * Builds, on each get(), one of nine objects selected by caseIndex: a work channel update
 * scheduler, a test billing presenter, a connectivity notifier, an app update controller, a pin
 * code manager, a reminder repository, a promo banner adapter, a settings module over shared
 * preferences, or a user message info presenter. Every branch takes exactly two inputs, one from
 * contextProvider and one from secondProvider. It casts them to the needed types, checks them and
 * the module for null, and constructs a new object. The module's only role in every branch is to
 * pass that null check.
 */
package app.di.providers;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter;

import java.util.Objects;

import javax.inject.Provider;

import api.interceptor.ConnectivityNotifier;
import app.details.PromoStretchingBannerAdapter;
import billing.BillingModule;
import app.purchase2.BillingManager;
import bundle.ProviderBundle;
import kotlin.jvm.internal.Intrinsics;
import core.CoreModule;
import app.homescreen2.WorkChannelUpdateScheduler;
import ui.card2.LayoutCalculator;
import markers.ConstructorTag;
import app.mediaitem.di.MediaItemDetailsModule;
import modules.AppModule;
import media.navigation.MediaNavigator;
import app.pincode2.PinCodeManager;
import app.events2.UiEventsSource;
import reminder.ReminderRepository;
import session.SessionStore;
import app.ui.support.LastActivityStore;
import app.ui.support.SettingsModuleImpl;
import app.ui.events.UiEventController;
import appupdate.AppUpdateController;
import app.listener2.ListenerSource;
import app.updates.InAppUpdatePreferences;
import user.messages.UserMessagesRepository;
import usermessagesdi.UserMessagesModule;
import app.util4.CacheManager;
import tv.ConnectionUtils;
import app.util4.ResourceResolver;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.user_messages.presenter.UserMessageInfoPresenter;

// Merged factory: caseIndex selects which dependency get() builds
public final class PresenterProvider implements Provider {
    /**
     * Named for case 0, but each branch casts its result to that branch's own first input, such as
     * a billing manager, session store or remote API.
     */
    public final Provider<Context> contextProvider;
    public final Provider<LastActivityStore> secondProvider;
    /**
     * Holds a module whose type varies with caseIndex, so it is typed Object and cast in each
     * branch.
     */
    public final Object module;

    /**
     * Ranges from 0 to 8. Two constructors both select 2, and 8 is handled only by the default
     * branch.
     */
    public final int caseIndex;


    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:
        ProviderBundle providerBundle = (ProviderBundle) this.module;
        Context context = this.contextProvider.get();
        LastActivityStore lastActivityStore = this.secondProvider.get();
        Objects.requireNonNull(providerBundle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lastActivityStore, "preferences");
        return new WorkChannelUpdateScheduler(context, lastActivityStore);
            case 1:
        final BillingModule module = (BillingModule) this.module;
        final BillingManager billingManager = (BillingManager) (Object) this.contextProvider.get();
        final ResourceResolver resourceResolver = (ResourceResolver) (Object) this.secondProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(billingManager, "billingManager");
        Intrinsics.checkNotNullParameter(resourceResolver, "resolver");
        return new TestBillingPresenter(billingManager, resourceResolver);
            case 2:
        // Left as Object because case 2 can hold either a CoreModule or a component.AppComponent;
        // only its null check is used.
        Object coreModule = this.module;
        app.session2.SessionStore sessionStore = (app.session2.SessionStore) (Object) this.contextProvider.get();
        CacheManager cacheManager = (CacheManager) (Object) this.secondProvider.get();
        Objects.requireNonNull(coreModule);
        Intrinsics.checkNotNullParameter(sessionStore, "preferences");
        Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
        return new ConnectivityNotifier(sessionStore, cacheManager);
            case 3:
        final Intrinsics module2 = (Intrinsics) this.module;
        final ListenerSource updateManager = (ListenerSource) this.contextProvider.get();
        final InAppUpdatePreferences preferences = (InAppUpdatePreferences) (Object) this.secondProvider.get();
        Objects.requireNonNull(module2);
        Intrinsics.checkNotNullParameter(updateManager, "updateManager");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        return new AppUpdateController(updateManager, preferences);
            case 4:
                CoreModule coreModule2 = (CoreModule) this.module;
                IRemoteApi api = (IRemoteApi) this.contextProvider.get();
                UiEventsSource preference = (UiEventsSource) (Object) this.secondProvider.get();
                Objects.requireNonNull(coreModule2);
                Intrinsics.checkNotNullParameter(api, "api");
                Intrinsics.checkNotNullParameter(preference, "preference");
                return new PinCodeManager(api, preference);
            case 5:
                AppModule appModule = (AppModule) this.module;
                IRemoteApi apiRemote = (IRemoteApi) this.contextProvider.get();
                app.session2.SessionStore sessionStore2 = (app.session2.SessionStore) (Object) this.secondProvider.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(apiRemote, "api");
                Intrinsics.checkNotNullParameter(sessionStore2, "networkPrefs");
                return new ReminderRepository(apiRemote, sessionStore2);
            case 6:
        MediaItemDetailsModule mediaItemModule = (MediaItemDetailsModule) this.module;
        LayoutCalculator layoutCalculator = (LayoutCalculator) (Object) this.contextProvider.get();
        UiEventController uiEventController = (UiEventController) (Object) this.secondProvider.get();
        Objects.requireNonNull(mediaItemModule);
        Intrinsics.checkNotNullParameter(layoutCalculator, "uiCalculator");
        Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
        // The adapter takes the controller first and the calculator second, the reverse of the
        // fetch order.
        PromoStretchingBannerAdapter adapter = new PromoStretchingBannerAdapter(uiEventController, layoutCalculator);
        return adapter;

            case 7:
                app.di13.UiModule settingsProvider = (app.di13.UiModule) this.module;
                Context contextSettings = (Context) this.contextProvider.get();
                ConnectionUtils connectionUtils = (ConnectionUtils) (Object) this.secondProvider.get();
                Objects.requireNonNull(settingsProvider);
                Intrinsics.checkNotNullParameter(contextSettings, "context");
                Intrinsics.checkNotNullParameter(connectionUtils, "connectionUtils");
                // Reads the "preferences_mobile" file in private mode through the application
                // context. Android returns the same preferences object for a given name throughout
                // the process.
                SharedPreferences sharedPreferences = contextSettings.getApplicationContext().getSharedPreferences("preferences_mobile", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationContext.getSharedPreferences(\"preferences_mobile\", Context.MODE_PRIVATE)");
                // A new settings module is built on every get(), but each one wraps that same
                // shared preferences object.
                SettingsModuleImpl settingsModuleImpl = new SettingsModuleImpl(sharedPreferences, connectionUtils);
                return settingsModuleImpl;

            // Reached only with caseIndex 8, from the UserMessagesModule constructor.
            default:
        UserMessagesModule m = (UserMessagesModule) this.module;
        UserMessagesRepository userMessagesInteractor = (UserMessagesRepository) contextProvider.get();
        MediaNavigator router = (MediaNavigator) (Object) secondProvider.get();
        Objects.requireNonNull(m);
        Intrinsics.checkNotNullParameter(userMessagesInteractor, "userMessagesInteractor");
        Intrinsics.checkNotNullParameter(router, "router");
        return new UserMessageInfoPresenter(userMessagesInteractor, router);
        }
    }



    /**
     * Overloads differ by module type, which sets caseIndex. Tag parameters only separate
     * otherwise identical signatures and are not stored.
     */
    public PresenterProvider(ProviderBundle input, Provider input2, Provider input3) {
        this.caseIndex = 0;
        this.module = input;
        this.contextProvider = input2;
        this.secondProvider = input3;
    }

    public PresenterProvider(BillingModule input, Provider input2, Provider input3) {
        this.caseIndex = 1;
        this.module = input;
        this.contextProvider = input2;
        this.secondProvider = input3;
    }
    /**
     * A plain CoreModule selects case 2. With a ConstructorTag added it selects case 4.
     */
    public PresenterProvider(CoreModule input, Provider input2, Provider input3) {
        this.caseIndex = 2;
        this.module = input;
        this.contextProvider = input2;
        this.secondProvider = input3;
    }
    /** The connectivity notifier of the network component, whose module is its app component. */
    public PresenterProvider(component.AppComponent input, Provider input2, Provider input3) {
        // Shares case 2 with the CoreModule overload; the branch reads module as Object, so either
        // type passes.
        this.caseIndex = 2;
        this.module = input;
        this.contextProvider = input2;
        this.secondProvider = input3;
    }
    public PresenterProvider(Intrinsics input, Provider input2, Provider input3) {
        this.caseIndex = 3;
        this.module = input;
        this.contextProvider = input2;
        this.secondProvider = input3;
    }
    /**
     * The tag is what separates this pin code manager case from the connectivity notifier case 2
     * built by the untagged CoreModule overload.
     */
    public PresenterProvider(CoreModule input, Provider input2, Provider input3, ConstructorTag tag) {
        this.caseIndex = 4;
        this.module = input;
        this.contextProvider = input2;
        this.secondProvider = input3;
    }

    public PresenterProvider(AppModule input, Provider input2, Provider input3) {
        this.caseIndex = 5;
        this.module = input;
        this.contextProvider = input2;
        this.secondProvider = input3;
    }

    public PresenterProvider(MediaItemDetailsModule input, Provider input2, Provider input3) {
        this.caseIndex = 6;
        this.module = input;
        this.contextProvider = input2;
        this.secondProvider = input3;
    }

    /**
     * The tag is unused; the UiModule type alone fixes case 7.
     */
    public PresenterProvider(app.di13.UiModule input, Provider input2, Provider input3, ConstructorTag tag) {
        this.caseIndex = 7;
        this.module = input;
        this.contextProvider = input2;
        this.secondProvider = input3;
    }

    public PresenterProvider(UserMessagesModule input, Provider input2, Provider input3) {
        this.caseIndex = 8;
        this.module = input;
        this.contextProvider = input2;
        this.secondProvider = input3;
    }

}
