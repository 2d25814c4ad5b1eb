/*
 * Exposes a SettingsApi and an AuthApi through ComponentHolder, building both from providers that
 * read their inputs from a base app.di.AppComponent. The constructor first creates one forwarding
 * provider per input. It then passes a subset to InteractorProvider, whose wrapped result becomes
 * sessionInteractor, and a larger set to PresenterFactory in its SessionModule mode, whose wrapped
 * result becomes sessionFacade. Each factory receives the provider objects themselves, so every
 * field must be assigned before the factory that takes it is created. The forwarding providers
 * call the base getter on each get() and throw if it returns null.
 */
package app.injection;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import api.interceptor.SessionHandler;

import app.analytic.AnalyticEventSender;
import app.analytic.SimpleAnalyticEventSender;
import app.di.ComponentHolder;
import app.di.providers.InteractorProvider;
import app.errors.ErrorResponseSource;
import app.selection.SelectionListener;
import app.util3.MemoizedProvider;

import core.SessionModule;

import auth.AuthApi;
import auth.SettingsApi;

import schedulers.RxSchedulers;

import menu.MenuApi;

import profile.AccountSettingsSaver;
import profile.ProfileApi;

import purchase.PurchaseRepository;

import ru.rt.video.app.api.IRemoteApi;

import session.SessionStore;

import app.util4.CacheManager;
import tv.ConfigProvider;

import services.ServiceInteractor;

import listener.ProfileRefreshListener;

/**
 * Wires the objects behind ComponentHolder. Almost every field forwards to a getter on the base
 * app.di.AppComponent. Only sessionInteractor and sessionFacade are built here, and both are
 * memoized.
 */
public final class AppComponent implements ComponentHolder {
	/**
	 * Fields are public and mutable, but the factories keep the provider references they were
	 * given in the constructor, so reassigning a field later does not change what they build.
	 * remoteApi, profilePrefs and menuLoadInteractor go to both factories.
	 */
	public Provider<IRemoteApi> remoteApi;
	/**
	 * Stays null until the last line of the constructor; getRouterFactory reads it.
	 */
	public Provider<AuthApi> sessionFacade;
	public Provider<SessionStore> profilePrefs;
	public Provider<app.session.AuthRepository> networkPrefs;
	/**
	 * Must be assigned before PresenterFactory is created, because that factory takes it as one of
	 * its inputs. The AuthInteractor it builds therefore gets the same wrapped SettingsApi that
	 * getPresenterFactory returns.
	 */
	public Provider<SettingsApi> sessionInteractor;
	public Provider<SessionHandler> apiConfig;
	public Provider<Context> context;
	public Provider<ConfigProvider> resourceResolver;
	public Provider<MenuApi> menuLoadInteractor;
	public Provider<ServiceInteractor> router;
	public Provider<CacheManager> errorMessageResolver;
	public Provider<AccountSettingsSaver> mediaItemInteractor;
	public Provider<ProfileApi> profileInteractor;
	public Provider<SelectionListener> firebaseMessagingInteractor;
	public Provider<SimpleAnalyticEventSender> appsFlyerAnalyticManager;
	public Provider<AnalyticEventSender> analyticManager;
	public Provider<ProfileRefreshListener> profileUpdateDispatcher;
	public Provider<RxSchedulers> rxSchedulersAbs;
	public Provider<PurchaseRepository> billingInteractor;
	public Provider<ErrorResponseSource> sessionStorage;

	/**
	 * The same SessionModule goes to both factories. base is only stored by the forwarding
	 * providers, so a null base fails with NullPointerException on the first get(), not here.
	 */
	public AppComponent(SessionModule component, app.di.AppComponent base, Builder builder) {
		// The forwarding providers are created first because the InteractorProvider and
		// PresenterFactory constructors below take them as arguments.
		this.remoteApi = new RemoteApiProvider(base);
		this.profilePrefs = new ProfilePrefsProvider(base);
		this.networkPrefs = new NetworkPrefsProvider(base);
		this.apiConfig = new ApiConfigProvider(base);
		this.context = new ContextProvider(base);
		this.resourceResolver = new ResourceResolverProvider(base);
		this.menuLoadInteractor = new MenuLoadInteractorProvider(base);
		this.router = new RouterProvider(base);
		this.errorMessageResolver = new ErrorMessageResolverProvider(base);
		this.mediaItemInteractor = new MediaItemProvider(base);
		this.sessionStorage = new SessionStorageProvider(base);
		// InteractorProvider takes the module and ten providers. Seven of them (apiConfig,
		// context, resourceResolver, router, errorMessageResolver, mediaItemInteractor,
		// sessionStorage) go to no other factory.
		Provider interactorProvider = new InteractorProvider(component, remoteApi, apiConfig, context, resourceResolver, menuLoadInteractor, router, errorMessageResolver, profilePrefs, mediaItemInteractor, sessionStorage);
		Object uninitialized = MemoizedProvider.UNINITIALIZED;
		// Wrap once so the same instance is returned on every call
		if (!(interactorProvider instanceof MemoizedProvider)) {
			interactorProvider = new MemoizedProvider<>(interactorProvider);
		}
		this.sessionInteractor = interactorProvider;
		// The seven providers assigned from here to rxSchedulersAbs are read only by
		// PresenterFactory, so they must exist before it is created below.
		this.billingInteractor = new BillingInteractorProvider(base);
		this.profileInteractor = new ProfileInteractorProvider(base);
		this.firebaseMessagingInteractor = new FirebaseMessagingInteractorProvider(base);
		this.appsFlyerAnalyticManager = new AppsFlyerAnalyticManagerProvider(base);
		this.analyticManager = new AnalyticManagerProvider(base);
		this.profileUpdateDispatcher = new ProfileUpdateDispatcherProvider(base);
		this.rxSchedulersAbs = new RxSchedulersProvider(base);
		// Arguments are positional, and PresenterFactory's field names differ from the fields
		// passed in. remoteApi lands in its mediaItemInteractor field, billingInteractor in its
		// rxSchedulersAbs field, and rxSchedulersAbs in its pinCodeHelper field. The SessionModule
		// constructor sets switchingField to 0, so get() builds an AuthInteractor.
		Provider<AuthApi> delegate = new PresenterFactory(component, remoteApi, profilePrefs, networkPrefs, sessionInteractor, menuLoadInteractor, billingInteractor, profileInteractor, firebaseMessagingInteractor, appsFlyerAnalyticManager, analyticManager, profileUpdateDispatcher, rxSchedulersAbs);
		// Same memoizing step as above, written as one expression.
		this.sessionFacade = !(delegate instanceof MemoizedProvider) ? new MemoizedProvider<>(delegate) : delegate;
	}

	/**
	 * The first call builds the SettingsApi through InteractorProvider; later calls go through the
	 * memoizing wrapper set in the constructor.
	 */
	@Override
	public auth.SettingsApi getPresenterFactory() {
		return sessionInteractor.get();
	}

	/**
	 * The first call runs PresenterFactory case 0, which calls get() on all twelve of its
	 * providers, including sessionInteractor, so it can also cause the SettingsApi to be built.
	 */
	@Override
	public auth.AuthApi getRouterFactory() {
		return sessionFacade.get();
	}

	/**
	 * The raw Provider returns Object, and the constructor assigns it to a typed field by
	 * unchecked conversion. No value is cached here: each get() asks the base again.
	 */
	public static final class RemoteApiProvider implements Provider {
		public final app.di.AppComponent component;

		public RemoteApiProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			// The local variable shadows the field, so the base is reached through this.component.
			IRemoteApi component = this.component.getRemoteApi();
			// A null from the base throws NullPointerException with this message at get() time, so
			// the failure shows up at the provider rather than later inside a consumer.
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs profilePrefs, which is read by both InteractorProvider and PresenterFactory (as its
	 * favoritesInteractor).
	 */
	public static final class ProfilePrefsProvider implements Provider {
		public final app.di.AppComponent component;

		public ProfilePrefsProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			SessionStore component = this.component.getPlaybackTracker();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs networkPrefs, which only PresenterFactory reads, in its mediaPositionInteractor slot.
	 */
	public static final class NetworkPrefsProvider implements Provider {
		public final app.di.AppComponent component;

		public NetworkPrefsProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			app.session.AuthRepository component = this.component.getSessionManager();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs apiConfig, which only InteractorProvider reads.
	 */
	public static final class ApiConfigProvider implements Provider {
		public final app.di.AppComponent component;

		public ApiConfigProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			SessionHandler component = this.component.getMessageResolver();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs context, which only InteractorProvider reads.
	 */
	public static final class ContextProvider implements Provider {
		public final app.di.AppComponent component;

		public ContextProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			Context component = this.component.getContext();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs resourceResolver, which only InteractorProvider reads.
	 */
	public static final class ResourceResolverProvider implements Provider {
		public final app.di.AppComponent component;

		public ResourceResolverProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			ConfigProvider component = this.component.getConfig();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs menuLoadInteractor, which is read by InteractorProvider and by PresenterFactory in its
	 * billingEventsManager slot.
	 */
	public static final class MenuLoadInteractorProvider implements Provider {
		public final app.di.AppComponent component;

		public MenuLoadInteractorProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			MenuApi component = this.component.getPushNotifier();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs router, which only InteractorProvider reads.
	 */
	public static final class RouterProvider implements Provider {
		public final app.di.AppComponent component;

		public RouterProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			ServiceInteractor component = this.component.getDownloader();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs errorMessageResolver, which only InteractorProvider reads.
	 */
	public static final class ErrorMessageResolverProvider implements Provider {
		public final app.di.AppComponent component;

		public ErrorMessageResolverProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			CacheManager component = this.component.getPreferences();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs mediaItemInteractor, which only InteractorProvider reads.
	 */
	public static final class MediaItemProvider implements Provider {
		public final app.di.AppComponent component;

		public MediaItemProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			AccountSettingsSaver component = this.component.getDatabase();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs sessionStorage, the last argument to InteractorProvider.
	 */
	public static final class SessionStorageProvider implements Provider {
		public final app.di.AppComponent component;

		public SessionStorageProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			ErrorResponseSource component = this.component.getImageLoader();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs billingInteractor, which PresenterFactory holds in its rxSchedulersAbs slot.
	 */
	public static final class BillingInteractorProvider implements Provider {
		public final app.di.AppComponent component;

		public BillingInteractorProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			PurchaseRepository component = this.component.getStrings();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs profileInteractor, which PresenterFactory holds in its resourceResolver slot.
	 */
	public static final class ProfileInteractorProvider implements Provider {
		public final app.di.AppComponent component;

		public ProfileInteractorProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			ProfileApi component = this.component.getStorage();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs firebaseMessagingInteractor, which PresenterFactory holds in its errorMessageResolver
	 * slot.
	 */
	public static final class FirebaseMessagingInteractorProvider implements Provider {
		public final app.di.AppComponent component;

		public FirebaseMessagingInteractorProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			SelectionListener component = this.component.getEventBus();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs appsFlyerAnalyticManager, which PresenterFactory holds in its analyticManager slot.
	 */
	public static final class AppsFlyerAnalyticManagerProvider implements Provider {
		public final app.di.AppComponent component;

		public AppsFlyerAnalyticManagerProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			SimpleAnalyticEventSender component = this.component.getAnalyticSender();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs analyticManager, which PresenterFactory holds in its profilePref slot.
	 */
	public static final class AnalyticManagerProvider implements Provider {
		public final app.di.AppComponent component;

		public AnalyticManagerProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			AnalyticEventSender component = this.component.getAnalyticManager();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs profileUpdateDispatcher, which PresenterFactory holds in its router slot; case 0 reads
	 * that slot into a SignalEmitter local.
	 */
	public static final class ProfileUpdateDispatcherProvider implements Provider {
		public final app.di.AppComponent component;

		public ProfileUpdateDispatcherProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			ProfileRefreshListener component = this.component.getNetworkMonitor();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Backs rxSchedulersAbs, the last PresenterFactory argument, held in its pinCodeHelper slot.
	 */
	public static final class RxSchedulersProvider implements Provider {
		public final app.di.AppComponent component;

		public RxSchedulersProvider(app.di.AppComponent component) {
			this.component = component;
		}

		@Override
		public Object get() {
			RxSchedulers component = this.component.getResourceProvider();
			Objects.requireNonNull(component, "Cannot return null from a non-@Nullable component method");
			return component;
		}
	}

	/**
	 * Has no members and a private constructor, so only code inside AppComponent can create an
	 * instance.
	 */
	public static final class Builder {
		private Builder() {
		}
	}
}
