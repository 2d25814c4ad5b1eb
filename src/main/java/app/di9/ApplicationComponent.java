/*
 * Implements MediaItemComponent by passing each getter to one of the ten dependency objects given
 * at construction. The constructor only stores the references. Each getter calls a single method
 * on one stored dependency and rejects a null result with a NullPointerException carrying a fixed
 * message, so a missing binding shows up on first use rather than when the component is built. Two
 * getters first read the supplier from the SettingsHolder's settings field and check it before
 * use. Nothing is cached, so every call reaches the dependency again.
 */
package app.di9;

import app.analytic.AnalyticEventSender;
import app.analytics.di.AnalyticComponentProvider;
import app.analytics.hls.HlsAnalyticsReporter;
import billing.AnalyticsSender;
import app.api.ChannelApi;
import app.di8.AppComponent;

import app.di4.SubcomponentApi;
import app.di7.DataComponent;
import app.favorites.ContentApi;
import app.di5.FeatureComponent;
import dagger.internal.Preconditions;
import app.mediadetails.MediaItemComponent;
import app.mediadetails.MediaItemView;
import app.mediaposition2.MediaPositionApi;
import content.ContentRepository;
import tv.ConfigProvider;
import app.util4.ResourceResolver;
import schedulers.RxSchedulers;
import app.di10.SettingsHolder;
import app.di10.SettingsSupplier;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.UiState;
import content.ContentNavigator;
import player.MediaProvider;
import provider.InfoSource;
import search.SearchApi;
import session.SessionStore;
import ui.card2.LayoutCalculator;
import update.AppDependencies;

import java.util.Objects;

/**
 * Every field is public and final, so callers can read a dependency directly as well as through
 * the matching getter.
 */
public final class ApplicationComponent implements MediaItemComponent {
    public final AnalyticComponentProvider networkGateway;
    public final SettingsHolder settings;
    public final InfoSource tvFeatures;
    public final SubcomponentApi serviceComponent;
    public final app.component2.FeatureComponent profileRepository;
    public final MediaProvider uiStateProvider;
    public final DataComponent localization;
    public final FeatureComponent baseDependencies;
    public final AppDependencies archiveProvider;
    public final AppComponent contextProvider;

    /**
     * Assigns each argument to its field with no null checks, so a null dependency goes unnoticed
     * until a getter that uses it runs. Argument order differs from field order, so callers must
     * follow this parameter list.
     */
    public ApplicationComponent(
            FeatureComponent baseDependencies,
            DataComponent localization,
            AppComponent contextProvider,
            SubcomponentApi serviceComponent,
            AnalyticComponentProvider networkGateway,
            SettingsHolder settings,
            MediaProvider uiStateProvider,
            AppDependencies archiveProvider,
            app.component2.FeatureComponent profileRepository,
            InfoSource tvFeatures,
            final AppBuilder appBuilder) {
        this.settings = settings;
        this.baseDependencies = baseDependencies;
        this.localization = localization;
        this.contextProvider = contextProvider;
        this.serviceComponent = serviceComponent;
        this.networkGateway = networkGateway;
        this.profileRepository = profileRepository;
        this.uiStateProvider = uiStateProvider;
        this.archiveProvider = archiveProvider;
        this.tvFeatures = tvFeatures;
    }

    /**
     * serviceComponent backs three getters: this one, getPlayerController and getImageLoader.
     */
    @Override public final ResourceResolver getNavigator() {
        final ResourceResolver resourceResolver = serviceComponent.resourceResolver();
        // requireNonNull throws a NullPointerException with this message when the dependency
        // returns null. Every getter below repeats the same guard, so none of them ever returns
        // null.
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        return resourceResolver;
    }

    /**
     * This is the only call made on contextProvider in this class.
     */
    @Override public final RxSchedulers getSchedulers() {
        final RxSchedulers rxSchedulers = contextProvider.getAnalytics();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        return rxSchedulers;
    }

    /**
     * The ConfigProvider comes from archiveProvider's getRouter, the only use of that dependency
     * here.
     */
    @Override public final ConfigProvider getResources() {
        final ConfigProvider configProvider = archiveProvider.getRouter();
        Objects.requireNonNull(configProvider, "Cannot return null from a non-@Nullable component method");
        return configProvider;
    }

    @Override public final SessionStore getPlayerController() {
        final SessionStore sessionStore = serviceComponent.sessionStore();
        Objects.requireNonNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        return sessionStore;
    }

    /**
     * baseDependencies backs four getters: this one, getSubscriptionController,
     * getRatingController and getFavoritesController. Each calls a different method on it.
     */
    @Override public final SearchApi getPurchaseController() {
        final SearchApi purchaseControllerManager = baseDependencies.getNotificationFeature();
        Objects.requireNonNull(purchaseControllerManager, "Cannot return null from a non-@Nullable component method");
        return purchaseControllerManager;
    }

    @Override public final MediaPositionApi getSubscriptionController() {
        final MediaPositionApi mediaPositionApi = baseDependencies.getVodFeature();
        Objects.requireNonNull(mediaPositionApi, "Cannot return null from a non-@Nullable component method");
        return mediaPositionApi;
    }

    /**
     * networkGateway backs two getters: this one through getAnalyticManager and
     * getDownloadController through getEventBuffer.
     */
    @Override public final AnalyticEventSender getAuthController() {
        final AnalyticEventSender authControllerManager = networkGateway.getAnalyticManager();
        Objects.requireNonNull(authControllerManager, "Cannot return null from a non-@Nullable component method");
        return authControllerManager;
    }

    /**
     * The supplier is read from the holder's settings field on each call, not captured in the
     * constructor.
     */
    @Override public final MediaItemView getMediaItemRouter() {
        final SettingsSupplier settingsSupplier = settings.settings;
        // Throws a NullPointerException when the holder's settings field is null, before
        // getSettings is reached.
        Preconditions.checkNotNull(settingsSupplier);
        // The same getSettings call also serves getPersonsController, where its result is assigned
        // to a ContentNavigator instead.
        final MediaItemView router = settingsSupplier.getSettings();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        return router;
    }

    @Override public final ErrorMessageResolver getImageLoader() {
        final ErrorMessageResolver imageLoaderManager = serviceComponent.errorMessageResolver();
        Objects.requireNonNull(imageLoaderManager, "Cannot return null from a non-@Nullable component method");
        return imageLoaderManager;
    }

    /**
     * uiStateProvider is used only here, through getDataSource.
     */
    @Override public final UiState getParentalController() {
        final UiState parentalControlManager = uiStateProvider.getDataSource();
        Objects.requireNonNull(parentalControlManager, "Cannot return null from a non-@Nullable component method");
        return parentalControlManager;
    }

    @Override public final ContentRepository getRatingController() {
        final ContentRepository ratingControllerManager = baseDependencies.getPurchaseFeature();
        Objects.requireNonNull(ratingControllerManager, "Cannot return null from a non-@Nullable component method");
        return ratingControllerManager;
    }

    @Override public final ContentApi getFavoritesController() {
        final ContentApi favoritesControllerManager = baseDependencies.getParentalFeature();
        Objects.requireNonNull(favoritesControllerManager, "Cannot return null from a non-@Nullable component method");
        return favoritesControllerManager;
    }

    /**
     * profileRepository is used only here.
     */
    @Override public final ChannelApi getNavigationHistory() {
        final ChannelApi navigationHistoryManager = profileRepository.getChannelApi();
        Objects.requireNonNull(navigationHistoryManager, "Cannot return null from a non-@Nullable component method");
        return navigationHistoryManager;
    }

    /**
     * Follows the same path as getMediaItemRouter: a null check on the holder's field, then a null
     * check on the value the supplier returns.
     */
    @Override public final ContentNavigator getPersonsController() {
        final SettingsSupplier settingsSupplier = settings.settings;
        Preconditions.checkNotNull(settingsSupplier);
        final ContentNavigator personsControllerManager = settingsSupplier.getSettings();
        Objects.requireNonNull(personsControllerManager, "Cannot return null from a non-@Nullable component method");
        return personsControllerManager;
    }

    /**
     * localization is used only here, through getEventComponent.
     */
    @Override public final AnalyticsSender getBillingController() {
        final AnalyticsSender billingControllerManager = localization.getEventComponent();
        Objects.requireNonNull(billingControllerManager, "Cannot return null from a non-@Nullable component method");
        return billingControllerManager;
    }

    @Override public final HlsAnalyticsReporter getDownloadController() {
        final HlsAnalyticsReporter downloadsManager = networkGateway.getEventBuffer();
        Objects.requireNonNull(downloadsManager, "Cannot return null from a non-@Nullable component method");
        return downloadsManager;
    }

    /**
     * tvFeatures is used only here, through getInfo.
     */
    @Override public final LayoutCalculator getDetailsController() {
        final LayoutCalculator detailsControllerManager = tvFeatures.getInfo();
        Objects.requireNonNull(detailsControllerManager, "Cannot return null from a non-@Nullable component method");
        return detailsControllerManager;
    }
}
