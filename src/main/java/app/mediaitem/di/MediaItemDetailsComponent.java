/*
 * Wires the media item details screen. It turns the app component's getters into providers and
 * builds factories for the header, block and shelf delegates, the UI events handler, the purchase
 * button state factory and the presenter. It then injects these into the details and player
 * fragments. The Builder checks its inputs and calls the constructor, which links the providers in
 * dependency order. Providers built locally are wrapped with dagger.internal.DoubleCheck, so each
 * yields one instance per component, created on first use and reused afterwards.
 */
package app.mediaitem.di;

import billing.AnalyticsSender;
import app.analytic.AnalyticEventSender;
import app.api.ChannelApi;
import app.banner.PromoStretchingBannerDelegateFactory;
import app.details.DescriptionBlockDelegate;
import app.details.PromoStretchingBannerAdapter;
import app.analytics.hls.HlsAnalyticsReporter;
import app.episodes2.SerialBlockDelegate;
import app.favorites.ContentApi;
import app.genres.GenresDelegate;
import app.mediadetails.MediaItemComponent;
import app.mediadetails.MediaItemView;
import mediaheader.ItemScroller;
import mediaheader.MediaHeaderDelegate;
import app.mediainfo.InfoBlockDelegate;

import app.mediaitemdetails.PlayerFragment;
import app.mediaposition2.MediaPositionApi;
import app.persons.PersonsBlockDelegate;
import app.purchasebutton.PurchaseButtonStateFactory;
import app.shelf.PromoBannerDelegate;
import app.shelf.ShelfDelegate;
import app.ui.additionalvideo.AdditionalVideoBlockDelegate;
import app.ui.delegate.ItemsRecyclerDelegate;
import app.ui.events.BundleFactory;
import app.ui.events.UiEventController;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.UiState;
import content.ContentNavigator;
import java.util.Objects;
import content.ContentRepository;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;
import ru.rt.video.app.tw.tv_media_item.view.MediaItemDetailsFragment;
import schedulers.RxSchedulers;
import search.SearchApi;
import session.SessionStore;
import tv.ConfigProvider;
import app.util4.ResourceResolver;
import ui.card2.LayoutCalculator;

public final class MediaItemDetailsComponent implements MediaItemDetailsInjector {
    /**
     * This is the source of every outside dependency; the nested providers and both inject methods
     * read from its getters.
     */
    public final MediaItemComponent appComponent;
    /**
     * Set only in the constructor. The DoubleCheck-wrapped fields hold one shared instance each,
     * while the forwarding providers ask the app component again on every get().
     */
    public javax.inject.Provider<ContentNavigator> routerProvider;
    public javax.inject.Provider<UiEventController> uiEventsHandlerProvider;
    public javax.inject.Provider<BundleFactory> bundleGeneratorProvider;
    public javax.inject.Provider<ResourceResolver> resourceResolverProvider;
    public javax.inject.Provider<SessionStore> corePreferencesProvider;
    public javax.inject.Provider<PurchaseButtonStateFactory> purchaseButtonStateManagerProvider;
    public javax.inject.Provider<MediaHeaderDelegate> mediaItemHeaderDelegateProvider;
    public javax.inject.Provider<DescriptionBlockDelegate> descriptionDelegateProvider;
    public javax.inject.Provider<GenresDelegate> genresDelegateProvider;
    public javax.inject.Provider<PersonsBlockDelegate> personsDelegateProvider;
    public javax.inject.Provider<AdditionalVideoBlockDelegate> tabBlockDelegateProvider;
    public javax.inject.Provider<InfoBlockDelegate> infoDelegateProvider;
    public javax.inject.Provider<LayoutCalculator> uiCalculatorProvider;
    public javax.inject.Provider<ShelfDelegate> mediaBlockDelegateProvider;
    public javax.inject.Provider<SerialBlockDelegate> serialBlockDelegateProvider;
    public javax.inject.Provider<PromoStretchingBannerAdapter> promoBannerDelegateProvider;
    public javax.inject.Provider<PromoBannerDelegate> shelfPromoDelegateProvider;
    public javax.inject.Provider<ItemsRecyclerDelegate> shelfSmallChannelDelegateProvider;
    public javax.inject.Provider<ItemScroller> adapterDelegatesProvider;
    public javax.inject.Provider<ContentRepository> playerProvider;
    public javax.inject.Provider<SearchApi> contentAccessProvider;
    public javax.inject.Provider<MediaPositionApi> profileProvider;
    public javax.inject.Provider<ContentApi> downloadProvider;
    public javax.inject.Provider<AnalyticsSender> billingProvider;
    public javax.inject.Provider<RxSchedulers> channelProvider;
    public javax.inject.Provider<ErrorMessageResolver> shelfProvider;
    public javax.inject.Provider<AnalyticEventSender> purchaseStateProvider;
    public javax.inject.Provider<MediaItemView> playbackStateProvider;
    public javax.inject.Provider<ChannelApi> menuProvider;
    public javax.inject.Provider<MediaItemDetailsPresenter> presenterProvider;

    /**
     * Only wires providers; nothing is built until the first get(), which happens in
     * injectFragment. The order of assignments matters: each factory stores the provider object it
     * is given, so a field must be assigned before it is passed on. Otherwise the factory holds
     * null and fails with NullPointerException on its first get().
     */
    public MediaItemDetailsComponent(MediaItemDetailsModule mediaItemDetailsModule, MediaItemComponent mediaItemComponent, Builder builder) {
        this.appComponent = mediaItemComponent;
        // Unwrapped, but it is used only by the kind 3 factory below, whose result is cached, so
        // it is asked once per component.
        this.routerProvider = new RouterProvider(mediaItemComponent);
        // Kind 3 turns the router into an EventBus. After wrapping, it becomes the single UI
        // events handler shared by every delegate, the purchase button state factory and the
        // fragment.
        javax.inject.Provider uiEventsHandlerFactory = new DelegateFactory(mediaItemDetailsModule, this.routerProvider, 3);
        // reading the static field initializes the caching provider class
        Object uninitialized = null;
        // Wraps only when the factory is not already a dagger.internal.DoubleCheck, so nothing is wrapped twice. The
        // wrapped instance is what every later factory receives.
        this.uiEventsHandlerProvider = !(uiEventsHandlerFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(uiEventsHandlerFactory) : uiEventsHandlerFactory;
        // Kind 0 of ProviderHolder yields this package's BundleFactory, typed here as the
        // app.ui.events interface it implements.
        javax.inject.Provider bundleGeneratorFactory = new ProviderHolder(mediaItemDetailsModule, 0);
        this.bundleGeneratorProvider = !(bundleGeneratorFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(bundleGeneratorFactory) : bundleGeneratorFactory;
        // The resolver, preferences and calculator providers are not cached, so every factory that
        // asks for one calls the app component again.
        this.resourceResolverProvider = new ResourceProvider(mediaItemComponent);
        this.corePreferencesProvider = new PreferencesProvider(mediaItemComponent);
        // Kind 1 takes its providers in the order controller, bundle generator, resolver,
        // preferences. ViewModelFactory casts them by position, so reordering them compiles but
        // throws ClassCastException on first use.
        javax.inject.Provider purchaseButtonStateManagerFactory = new ViewModelFactory(mediaItemDetailsModule, this.uiEventsHandlerProvider, this.bundleGeneratorProvider, this.resourceResolverProvider, this.corePreferencesProvider, 1);
        this.purchaseButtonStateManagerProvider = !(purchaseButtonStateManagerFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(purchaseButtonStateManagerFactory) : purchaseButtonStateManagerFactory;
        // Kind 0 needs the state factory as its first provider, so this line must follow the one
        // above. The header delegate and the fragment then receive the same cached state factory.
        javax.inject.Provider mediaItemHeaderDelegateFactory = new ViewModelFactory(mediaItemDetailsModule, this.purchaseButtonStateManagerProvider, this.uiEventsHandlerProvider, this.corePreferencesProvider, this.resourceResolverProvider, 0);
        this.mediaItemHeaderDelegateProvider = !(mediaItemHeaderDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(mediaItemHeaderDelegateFactory) : mediaItemHeaderDelegateFactory;
        // The kind 0, 1 and 2 instances of DelegateFactory, and those of BlockDelegateFactory, all
        // receive the cached events handler built from kind 3 above.
        javax.inject.Provider descriptionDelegateFactory = new DelegateFactory(mediaItemDetailsModule, this.uiEventsHandlerProvider, 0);
        this.descriptionDelegateProvider = !(descriptionDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(descriptionDelegateFactory) : descriptionDelegateFactory;
        javax.inject.Provider genresDelegateFactory = new BlockDelegateFactory(mediaItemDetailsModule, this.uiEventsHandlerProvider, 0);
        this.genresDelegateProvider = !(genresDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(genresDelegateFactory) : genresDelegateFactory;
        javax.inject.Provider personsDelegateFactory = new BlockDelegateFactory(mediaItemDetailsModule, this.uiEventsHandlerProvider, 1);
        this.personsDelegateProvider = !(personsDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(personsDelegateFactory) : personsDelegateFactory;
        javax.inject.Provider tabBlockDelegateFactory = new DelegateFactory(mediaItemDetailsModule, this.uiEventsHandlerProvider, 1);
        this.tabBlockDelegateProvider = !(tabBlockDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(tabBlockDelegateFactory) : tabBlockDelegateFactory;
        // Kind 1 of ProviderHolder gives an InfoBlockDelegate, which needs no dependencies.
        javax.inject.Provider infoDelegateFactory = new ProviderHolder(mediaItemDetailsModule, 1);
        this.infoDelegateProvider = !(infoDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(infoDelegateFactory) : infoDelegateFactory;
        this.uiCalculatorProvider = new UiCalculatorProvider(mediaItemComponent);
        // Kind 0 takes handler, resolver, calculator and yields a ShelfDelegate.
        javax.inject.Provider mediaBlockDelegateFactory = new CalculatorDelegateFactory(mediaItemDetailsModule, this.uiEventsHandlerProvider, this.resourceResolverProvider, this.uiCalculatorProvider, 0);
        this.mediaBlockDelegateProvider = !(mediaBlockDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(mediaBlockDelegateFactory) : mediaBlockDelegateFactory;
        javax.inject.Provider serialBlockDelegateFactory = new DelegateFactory(mediaItemDetailsModule, this.uiEventsHandlerProvider, 2);
        this.serialBlockDelegateProvider = !(serialBlockDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(serialBlockDelegateFactory) : serialBlockDelegateFactory;
        javax.inject.Provider promoBannerDelegateFactory = new PromoStretchingBannerDelegateFactory(mediaItemDetailsModule, this.uiCalculatorProvider, this.uiEventsHandlerProvider);
        this.promoBannerDelegateProvider = !(promoBannerDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(promoBannerDelegateFactory) : promoBannerDelegateFactory;
        // Kind 1 takes the calculator first and the handler last, the reverse of the ShelfDelegate
        // line. Swapping them here still compiles but throws ClassCastException when the promo
        // banner delegate is first built.
        javax.inject.Provider shelfPromoDelegateFactory = new CalculatorDelegateFactory(mediaItemDetailsModule, this.uiCalculatorProvider, this.resourceResolverProvider, this.uiEventsHandlerProvider, 1);
        this.shelfPromoDelegateProvider = !(shelfPromoDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(shelfPromoDelegateFactory) : shelfPromoDelegateFactory;
        // Kind 2 falls to the default branch and yields an ItemsRecyclerDelegate.
        javax.inject.Provider shelfSmallChannelDelegateFactory = new BlockDelegateFactory(mediaItemDetailsModule, this.uiEventsHandlerProvider, 2);
        this.shelfSmallChannelDelegateProvider = !(shelfSmallChannelDelegateFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(shelfSmallChannelDelegateFactory) : shelfSmallChannelDelegateFactory;
        // Must come after all eleven delegate providers. Because each of them is cached, the one
        // ItemScroller built through the cached provider below holds the same delegate instances
        // that these fields hand out.
        javax.inject.Provider adapterDelegatesFactory = new AdapterDelegatesFactory(mediaItemDetailsModule, this.mediaItemHeaderDelegateProvider, this.descriptionDelegateProvider, this.genresDelegateProvider, this.personsDelegateProvider, this.tabBlockDelegateProvider, this.infoDelegateProvider, this.mediaBlockDelegateProvider, this.serialBlockDelegateProvider, this.promoBannerDelegateProvider, this.shelfPromoDelegateProvider, this.shelfSmallChannelDelegateProvider);
        this.adapterDelegatesProvider = !(adapterDelegatesFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(adapterDelegatesFactory) : adapterDelegatesFactory;
        // The next ten providers only forward to app component getters. They go, in the order
        // assigned, to the presenter factory together with the resolver and preferences providers.
        this.playerProvider = new PlayerProvider(mediaItemComponent);
        this.contentAccessProvider = new ProfileProvider(mediaItemComponent);
        this.profileProvider = new DownloadProvider(mediaItemComponent);
        this.downloadProvider = new DataFetchProvider(mediaItemComponent);
        this.billingProvider = new AnalyticsSenderProvider(mediaItemComponent);
        this.channelProvider = new BillingProvider(mediaItemComponent);
        this.shelfProvider = new ContentAccessProvider(mediaItemComponent);
        this.purchaseStateProvider = new PurchaseStateProvider(mediaItemComponent);
        this.playbackStateProvider = new ShelfProvider(mediaItemComponent);
        this.menuProvider = new ChannelProvider(mediaItemComponent);
        // Cached, so every injection through this component receives one presenter, created on the
        // first injectFragment call.
        javax.inject.Provider presenterFactory = new MediaItemDetailsPresenterProvider(mediaItemDetailsModule, this.playerProvider, this.contentAccessProvider, this.profileProvider, this.downloadProvider, this.billingProvider, this.channelProvider, this.resourceResolverProvider, this.shelfProvider, this.purchaseStateProvider, this.corePreferencesProvider, this.playbackStateProvider, this.menuProvider);
        this.presenterProvider = !(presenterFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(presenterFactory) : presenterFactory;
    }

    /**
     * Fills three fields of the player fragment straight from the app component on each call; no
     * cached provider is used. A null from any getter throws NullPointerException before the later
     * fields are set, leaving the fragment partly filled.
     */
    @Override
    public void injectDependencies(PlayerFragment playerFragment) {
        UiState parentalController = this.appComponent.getParentalController();
        Objects.requireNonNull(parentalController, "Cannot return null from a non-@Nullable component method");
        playerFragment.configHelper = parentalController;
        ConfigProvider resourceHelper = this.appComponent.getResources();
        Objects.requireNonNull(resourceHelper, "Cannot return null from a non-@Nullable component method");
        playerFragment.configProvider = resourceHelper;
        HlsAnalyticsReporter downloadController = this.appComponent.getDownloadController();
        Objects.requireNonNull(downloadController, "Cannot return null from a non-@Nullable component method");
        playerFragment.SQMPlayerAnalyticHelper = downloadController;
    }

    /**
     * Sets the analytics sender first, then pulls the cached adapter, events handler, state
     * factory and presenter. The first call builds the whole delegate graph; later calls,
     * including for other fragments injected by this component, receive the same instances.
     */
    @Override
    public void injectFragment(MediaItemDetailsFragment mediaItemDetailsFragment) {
        AnalyticEventSender authController = this.appComponent.getAuthController();
        Objects.requireNonNull(authController, "Cannot return null from a non-@Nullable component method");
        mediaItemDetailsFragment.analyticManager = authController;
        // Building the adapter also builds the events handler and the state factory through the
        // header delegate, so the next two lines return objects that already exist.
        mediaItemDetailsFragment.adapter = this.adapterDelegatesProvider.get();
        mediaItemDetailsFragment.uiEventHandler = this.uiEventsHandlerProvider.get();
        mediaItemDetailsFragment.purchaseButtonStateManager = this.purchaseButtonStateManagerProvider.get();
        // The presenter is built last and apart from the adapter graph; its dependencies come only
        // from the forwarding providers plus the resolver and preferences providers.
        mediaItemDetailsFragment.presenter = this.presenterProvider.get();
    }

    /**
     * Each of the fourteen nested providers below forwards get() to one fixed getter of the app
     * component without caching. Each throws NullPointerException with the same message when that
     * getter returns null. The getter called is the one written in each body; for example,
     * RouterProvider calls getPersonsController.
     */
    public static final class ChannelProvider implements javax.inject.Provider<ChannelApi> {
        public final MediaItemComponent appComponent;

        public ChannelProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public ChannelApi get() {
            ChannelApi navigationHistory = this.appComponent.getNavigationHistory();
            Objects.requireNonNull(navigationHistory, "Cannot return null from a non-@Nullable component method");
            return navigationHistory;
        }
    }

    public static final class ShelfProvider implements javax.inject.Provider<MediaItemView> {
        public final MediaItemComponent appComponent;

        public ShelfProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public MediaItemView get() {
            MediaItemView mediaItemRouter = this.appComponent.getMediaItemRouter();
            Objects.requireNonNull(mediaItemRouter, "Cannot return null from a non-@Nullable component method");
            return mediaItemRouter;
        }
    }

    public static final class PurchaseStateProvider implements javax.inject.Provider<AnalyticEventSender> {
        public final MediaItemComponent appComponent;

        public PurchaseStateProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public AnalyticEventSender get() {
            AnalyticEventSender authController = this.appComponent.getAuthController();
            Objects.requireNonNull(authController, "Cannot return null from a non-@Nullable component method");
            return authController;
        }
    }

    public static final class ContentAccessProvider implements javax.inject.Provider<ErrorMessageResolver> {
        public final MediaItemComponent appComponent;

        public ContentAccessProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public ErrorMessageResolver get() {
            ErrorMessageResolver imageLoader = this.appComponent.getImageLoader();
            Objects.requireNonNull(imageLoader, "Cannot return null from a non-@Nullable component method");
            return imageLoader;
        }
    }

    public static final class BillingProvider implements javax.inject.Provider<RxSchedulers> {
        public final MediaItemComponent appComponent;

        public BillingProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public RxSchedulers get() {
            RxSchedulers schedulers = this.appComponent.getSchedulers();
            Objects.requireNonNull(schedulers, "Cannot return null from a non-@Nullable component method");
            return schedulers;
        }
    }

    public static final class AnalyticsSenderProvider implements javax.inject.Provider<AnalyticsSender> {
        public final MediaItemComponent appComponent;

        public AnalyticsSenderProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public AnalyticsSender get() {
            AnalyticsSender analyticsSender = this.appComponent.getBillingController();
            Objects.requireNonNull(analyticsSender, "Cannot return null from a non-@Nullable component method");
            return analyticsSender;
        }
    }

    public static final class DataFetchProvider implements javax.inject.Provider<ContentApi> {
        public final MediaItemComponent appComponent;

        public DataFetchProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public ContentApi get() {
            ContentApi favoritesController = this.appComponent.getFavoritesController();
            Objects.requireNonNull(favoritesController, "Cannot return null from a non-@Nullable component method");
            return favoritesController;
        }
    }

    public static final class DownloadProvider implements javax.inject.Provider<MediaPositionApi> {
        public final MediaItemComponent appComponent;

        public DownloadProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public MediaPositionApi get() {
            // Yields the MediaPositionApi returned by getSubscriptionController.
            MediaPositionApi mediaPositionApi = this.appComponent.getSubscriptionController();
            Objects.requireNonNull(mediaPositionApi, "Cannot return null from a non-@Nullable component method");
            return mediaPositionApi;
        }
    }

    public static final class ProfileProvider implements javax.inject.Provider<SearchApi> {
        public final MediaItemComponent appComponent;

        public ProfileProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public SearchApi get() {
            SearchApi personsController = this.appComponent.getPurchaseController();
            Objects.requireNonNull(personsController, "Cannot return null from a non-@Nullable component method");
            return personsController;
        }
    }

    public static final class PlayerProvider implements javax.inject.Provider<ContentRepository> {
        public final MediaItemComponent appComponent;

        public PlayerProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public ContentRepository get() {
            ContentRepository ratingController = this.appComponent.getRatingController();
            Objects.requireNonNull(ratingController, "Cannot return null from a non-@Nullable component method");
            return ratingController;
        }
    }

    /**
     * Passed to both CalculatorDelegateFactory instances and to the stretching banner factory;
     * each of them asks the app component when it first builds its delegate.
     */
    public static final class UiCalculatorProvider implements javax.inject.Provider<LayoutCalculator> {
        public final MediaItemComponent appComponent;

        public UiCalculatorProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public LayoutCalculator get() {
            LayoutCalculator detailsController = this.appComponent.getDetailsController();
            Objects.requireNonNull(detailsController, "Cannot return null from a non-@Nullable component method");
            return detailsController;
        }
    }

    /**
     * Used by the header delegate, the state factory and the presenter; the state factory reads
     * settings from the returned store once, when it is built.
     */
    public static final class PreferencesProvider implements javax.inject.Provider<SessionStore> {
        public final MediaItemComponent appComponent;

        public PreferencesProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public SessionStore get() {
            SessionStore playerController = this.appComponent.getPlayerController();
            Objects.requireNonNull(playerController, "Cannot return null from a non-@Nullable component method");
            return playerController;
        }
    }

    public static final class ResourceProvider implements javax.inject.Provider<ResourceResolver> {
        public final MediaItemComponent appComponent;

        public ResourceProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public ResourceResolver get() {
            ResourceResolver resources = this.appComponent.getNavigator();
            Objects.requireNonNull(resources, "Cannot return null from a non-@Nullable component method");
            return resources;
        }
    }

    public static final class RouterProvider implements javax.inject.Provider<ContentNavigator> {
        public final MediaItemComponent appComponent;

        public RouterProvider(MediaItemComponent mediaItemComponent) {
            this.appComponent = mediaItemComponent;
        }

        @Override
        public ContentNavigator get() {
            ContentNavigator navigator = this.appComponent.getPersonsController();
            Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
            return navigator;
        }
    }

    /**
     * Set the app component, optionally a module, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Takes the module (a default one when none is given) and the media item component it depends on. */
    public static final class Builder {
        private MediaItemDetailsModule mediaItemDetailsModule;
        private MediaItemComponent mediaItemComponent;

        /**
         * Rejects null at once, so the default module is used only when this setter is never
         * called.
         */
        public Builder mediaItemDetailsModule(MediaItemDetailsModule mediaItemDetailsModule) {
            this.mediaItemDetailsModule = Objects.requireNonNull(mediaItemDetailsModule);
            return this;
        }

        public Builder mediaItemComponent(MediaItemComponent mediaItemComponent) {
            this.mediaItemComponent = Objects.requireNonNull(mediaItemComponent);
            return this;
        }

        public MediaItemDetailsComponent build() {
            if (mediaItemDetailsModule == null) {
                mediaItemDetailsModule = new MediaItemDetailsModule();
            }
            // Without the app component, build fails with the message
            // "app.mediadetails.MediaItemComponent must be set".
            if (mediaItemComponent == null) {
                throw new IllegalStateException(MediaItemComponent.class.getCanonicalName() + " must be set");
            }
            return new MediaItemDetailsComponent(mediaItemDetailsModule, mediaItemComponent, this);
        }
    }
}
