/*
 * Builds either a ScreenRouter or an AuthRepository on demand, from ten injected providers plus a
 * module object. The constructor overload fixes which one: the ProviderBundle overload picks the
 * router, and the core.SessionModule overload picks the repository. Both cases share the same
 * eleven fields. Their names fit the router case, so the repository case reads them by position
 * and casts each value. Each get() calls get() once on every provider, null-checks every value,
 * then passes them to the target constructor. Provider scoping therefore decides whether
 * dependencies are shared between results.
 */
package app.di.providers;

import android.content.Context;

import profile.AccountSettingsSaver;

import api.interceptor.SessionHandler;
import api.interceptor.ConnectivityNotifier;
import api.interceptor.Http451Interceptor;

import app.analytic.AnalyticEventSender;
import app.auth.ScreenPresenter;
import app.navigation.IntentFactory;
import app.ui.support.LastActivityStore;
import app.ui.support.ScreenRouter;

import kotlin.jvm.internal.Intrinsics;

import auth.AuthApi;

import menu.MenuApi;

import app.session.SessionStorage;

import push.PushHandler;

import app.session.AuthRepository;

import app.errors.ErrorResponseSource;

import ru.rt.video.app.api.IRemoteApi;

import app.util4.CacheManager;
import tv.ConfigProvider;

import bundle.ProviderBundle;

import javax.inject.Provider;

import services.ServiceInteractor;

import java.util.Objects;

/**
 * One provider class serving two object graphs. The constructor fixes variant, and every get()
 * call builds a new ScreenRouter or AuthRepository without caching it.
 */
public final class InteractorProvider implements Provider {
    // Selects which dependency get() builds: 0 for the screen router, 1 for the session interactor
    public final int variant;
    /**
     * Held as Object because it is a ProviderBundle in variant 0 and a core.SessionModule in
     * variant 1; get() casts it back in each branch and only null-checks it.
     */
    public final Object module;
    /**
     * The field names match variant 0. In variant 1 this slot supplies the IRemoteApi, and each
     * later field takes on a different role in the same positional way, as cast in get().
     */
    public final Provider<Context> contextProvider;
    public final Provider<ActivityHolder> activityHolderProvider;
    public final Provider<ScreenPresenter> authorizationProvider;
    public final Provider<AuthApi> loginInteractorProvider;
    public final Provider<ConnectivityNotifier> tokenExpiredProvider;
    public final Provider<Http451Interceptor> countryInterceptorProvider;
    public final Provider<AnalyticEventSender> analyticManagerProvider;
    public final Provider<PushHandler> pushNotificationProvider;
    public final Provider<LastActivityStore> preferencesProvider;
    public final Provider<IntentFactory> screenIntentProvider;

    /**
     * Returns a new instance on every call. The switch picks the target class, and the explicit
     * casts in the repository branch throw ClassCastException if a provider yields a different
     * type.
     */
    @Override
    public Object get() {
        // Only 0 and 1 are set by the constructors. Any value other than 0 falls to the
        // AuthRepository branch.
        switch (variant) {
            case 0:
                {
                    // The module is cast before any provider is read, so a wrong module type fails
                    // before any provider runs; its null check comes only after all providers have
                    // been called.
                    ProviderBundle module = (ProviderBundle) this.module;
                    Context context = contextProvider.get();
                    ActivityHolder activityHolder = activityHolderProvider.get();
                    ScreenPresenter authorizationManager = authorizationProvider.get();
                    AuthApi loginInteractor = loginInteractorProvider.get();
                    ConnectivityNotifier tokenExpiredHelper = tokenExpiredProvider.get();
                    Http451Interceptor countryNotSupportedInterceptor = countryInterceptorProvider.get();
                    AnalyticEventSender analyticManager = analyticManagerProvider.get();
                    PushHandler pushNotificationManager = pushNotificationProvider.get();
                    LastActivityStore tvPreferences = preferencesProvider.get();
                    IntentFactory screenIntentGenerator = screenIntentProvider.get();
                    // All values are fetched first and checked afterwards. A null from any
                    // provider therefore surfaces only after every provider's get() has run, as an
                    // exception naming the parameter.
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(activityHolder, "activityHolder");
                    Intrinsics.checkNotNullParameter(authorizationManager, "authorizationManager");
                    Intrinsics.checkNotNullParameter(loginInteractor, "loginInteractor");
                    Intrinsics.checkNotNullParameter(tokenExpiredHelper, "tokenExpiredHelper");
                    Intrinsics.checkNotNullParameter(countryNotSupportedInterceptor, "countryNotSupportedInterceptor");
                    Intrinsics.checkNotNullParameter(analyticManager, "analyticManager");
                    Intrinsics.checkNotNullParameter(pushNotificationManager, "pushNotificationManager");
                    Intrinsics.checkNotNullParameter(tvPreferences, "tvPreferences");
                    Intrinsics.checkNotNullParameter(screenIntentGenerator, "screenIntentGenerator");
                    // The arguments are positional and differ from the fetch order:
                    // analyticManager, pushNotificationManager and tvPreferences come before
                    // tokenExpiredHelper and countryNotSupportedInterceptor, so keep this order
                    // when editing.
                    return new ScreenRouter(context,
                            activityHolder,
                            authorizationManager,
                            loginInteractor,
                            analyticManager,
                            pushNotificationManager,
                            tvPreferences,
                            tokenExpiredHelper,
                            countryNotSupportedInterceptor,
                            screenIntentGenerator);
                }
            default:
                {
                    // Reached for variant 1; this cast matches the SessionModule overload that
                    // sets that variant.
                    core.SessionModule module = (core.SessionModule) this.module;
                    IRemoteApi remoteApi = (IRemoteApi) contextProvider.get();
                    SessionHandler apiBalancer = (SessionHandler) (Object) activityHolderProvider.get();
                    Context context = (Context) authorizationProvider.get();
                    ConfigProvider configProvider = (ConfigProvider) loginInteractorProvider.get();
                    MenuApi menuLoadInteractor = (MenuApi) (Object) tokenExpiredProvider.get();
                    ServiceInteractor serviceInteractor = (ServiceInteractor) (Object) countryInterceptorProvider.get();
                    CacheManager cacheManager = (CacheManager) (Object) analyticManagerProvider.get();
                    // The eighth provider's value is not cast but passed through
                    // AccountSessionStore.storageOf to obtain the SessionStorage that the
                    // repository receives as preference.
                    SessionStorage preference = app.ui.support.AccountSessionStore.storageOf(pushNotificationProvider.get());
                    AccountSettingsSaver blockedAccountInteractor = (AccountSettingsSaver) (Object) preferencesProvider.get();
                    ErrorResponseSource startupInteractor = (ErrorResponseSource) screenIntentProvider.get();
                    // As in the router branch, nulls surface only after all ten providers and the
                    // casts have run.
                    Objects.requireNonNull(module);
                    Intrinsics.checkNotNullParameter(remoteApi, "remoteApi");
                    Intrinsics.checkNotNullParameter(apiBalancer, "apiBalancer");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(configProvider, "configProvider");
                    Intrinsics.checkNotNullParameter(menuLoadInteractor, "menuLoadInteractor");
                    Intrinsics.checkNotNullParameter(serviceInteractor, "serviceInteractor");
                    Intrinsics.checkNotNullParameter(cacheManager, "cacheManager");
                    Intrinsics.checkNotNullParameter(preference, "preference");
                    Intrinsics.checkNotNullParameter(blockedAccountInteractor, "blockedAccountInteractor");
                    Intrinsics.checkNotNullParameter(startupInteractor, "startupInteractor");
                    // Here the arguments follow the fetch order exactly, unlike in the router
                    // branch.
                    return new AuthRepository(remoteApi,
                            apiBalancer,
                            context,
                            configProvider,
                            menuLoadInteractor,
                            serviceInteractor,
                            cacheManager,
                            preference,
                            blockedAccountInteractor,
                            startupInteractor);
                }
        }
    }

    /**
     * This constructor selects variant 1. The providers must yield, in order: IRemoteApi,
     * SessionHandler, Context, ConfigProvider, MenuApi, ServiceInteractor, CacheManager,
     * SessionStorage, AccountSettingsSaver and ErrorResponseSource.
     */
    public InteractorProvider(core.SessionModule module,
                              Provider contextProvider,
                              Provider activityHolderProvider,
                              Provider authorizationProvider,
                              Provider loginInteractorProvider,
                              Provider tokenExpiredProvider,
                              Provider countryInterceptorProvider,
                              Provider analyticManagerProvider,
                              Provider pushNotificationProvider,
                              Provider preferencesProvider,
                              Provider screenIntentProvider) {

        // Fixing the variant here is what later routes get() to the AuthRepository branch. The
        // providers are stored as given with no null checks, so a null provider fails only at the
        // first get().
        this.variant = 1;
        this.module = module;
        this.contextProvider = contextProvider;
        this.activityHolderProvider = activityHolderProvider;
        this.authorizationProvider = authorizationProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.tokenExpiredProvider = tokenExpiredProvider;
        this.countryInterceptorProvider = countryInterceptorProvider;
        this.analyticManagerProvider = analyticManagerProvider;
        this.pushNotificationProvider = pushNotificationProvider;
        this.preferencesProvider = preferencesProvider;
        this.screenIntentProvider = screenIntentProvider;
    }

    /**
     * Selects variant 0, so get() builds a ScreenRouter; the providers must yield the types named
     * by the fields, from Context through IntentFactory.
     */
    public InteractorProvider(ProviderBundle providerBundle,
                              Provider contextProvider,
                              Provider activityHolderProvider,
                              Provider authorizationProvider,
                              Provider loginInteractorProvider,
                              Provider tokenExpiredProvider,
                              Provider countryInterceptorProvider,
                              Provider analyticManagerProvider,
                              Provider pushNotificationProvider,
                              Provider preferencesProvider,
                              Provider screenIntentProvider) {

        this.variant = 0;
        this.module = providerBundle;
        this.contextProvider = contextProvider;
        this.activityHolderProvider = activityHolderProvider;
        this.authorizationProvider = authorizationProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.tokenExpiredProvider = tokenExpiredProvider;
        this.countryInterceptorProvider = countryInterceptorProvider;
        this.analyticManagerProvider = analyticManagerProvider;
        this.pushNotificationProvider = pushNotificationProvider;
        this.preferencesProvider = preferencesProvider;
        this.screenIntentProvider = screenIntentProvider;
    }
}
