/*
 * Wires the profile feature together. The constructor adapts getters of the application component
 * into providers, builds one cached pin code service, and builds a cached reloadable from that
 * service. The constructor must run before any getter, since getReloadable and getPinCodeService
 * read the providers it sets. getChannelApi builds a new PinManager on each call, fetching every
 * dependency except the pin service from the application component and rejecting nulls.
 */
package app.profile.di;

import java.util.Objects;

import javax.inject.Provider;

import app.AppComponent;
import app.api.ChannelApi;
import app.pin.PinManager;
import app.common.contracts.Reloadable;
import dagger.internal.DoubleCheck;
import app.events2.UiEventsSource;
import app.di10.ProviderFactory;
import app.args.BundleArgsWriter;
import app.pincode.PinCodeService;
import session.SessionStore;
import profile.AgeLevelApi;
import profile.ProfileApi;
import app.component2.FeatureComponent;
import app.component2.ApplicationComponent;
import app.di.providers.PresenterProvider;
import ru.rt.video.app.api.IRemoteApi;
import schedulers.RxSchedulers;
import app.util4.ResourceResolver;

public final class ProfileComponentImpl implements FeatureComponent {
    public final AppComponent appComponent;
    /**
     * Wrapped by DoubleCheck: the first get creates the service, and later calls return that same
     * instance.
     */
    public Provider<PinCodeService> pinInteractorProvider;
    public Provider<Reloadable> profileRouterProvider;
    public final ApplicationComponent profileDependencies;
    public Provider<IRemoteApi> remoteApiProvider;
    public Provider<UiEventsSource> uiEventsSourceProvider;

    /**
     * Adapts the application component's UiEventsSource getter into a Provider. It asks the
     * component again on every get and throws NullPointerException if the component returns null.
     */
    public static final class PreferenceProvider implements Provider<UiEventsSource> {
        public final ApplicationComponent profileDependencies;

        public PreferenceProvider(ApplicationComponent profileDependencies) {
            this.profileDependencies = profileDependencies;
        }

        @Override
        public UiEventsSource get() {
            UiEventsSource preference = this.profileDependencies.getUiEventsSource();
            // Fails fast with this message instead of passing a null on to whatever depends on the
            // provider.
            Objects.requireNonNull(preference, "Cannot return null from a non-@Nullable component method");
            return preference;
        }
    }

    /**
     * Same adapter as the events provider, here for the remote API; each get asks the component
     * again.
     */
    public static final class RemoteApiProvider implements Provider<IRemoteApi> {
        public final ApplicationComponent profileDependencies;

        public RemoteApiProvider(ApplicationComponent profileDependencies) {
            this.profileDependencies = profileDependencies;
        }

        @Override
        public IRemoteApi get() {
            IRemoteApi remoteApi = this.profileDependencies.getRemoteApi();
            Objects.requireNonNull(remoteApi, "Cannot return null from a non-@Nullable component method");
            return remoteApi;
        }
    }

    public ProfileComponentImpl(AppComponent appComponent, ApplicationComponent profileDependencies, component.AppComponent profileModule) {
        this.appComponent = appComponent;
        this.profileDependencies = profileDependencies;
        // Both adapters are created before the pin service, because its factory takes them as
        // inputs.
        RemoteApiProvider remoteApi = new RemoteApiProvider(profileDependencies);
        this.remoteApiProvider = remoteApi;
        PreferenceProvider preference = new PreferenceProvider(profileDependencies);
        this.uiEventsSourceProvider = preference;
        // The factory receives a fresh core module, the API provider, the events provider and
        // null. DoubleCheck then makes it build the service only once.
        Provider<PinCodeService> pinInteractor = DoubleCheck.provider(new PresenterProvider(new core.CoreModule(), remoteApi, preference, null));
        this.pinInteractorProvider = pinInteractor;
        // Built from the same cached pin provider, so it uses the one service instance that
        // getPinCodeService also returns.
        this.profileRouterProvider = DoubleCheck.provider(new ProviderFactory(profileModule, pinInteractor));
    }

    @Override
    public ChannelApi getChannelApi() {
        // Each call builds a new PinManager. Only the pin service is shared across calls; the
        // other seven dependencies come straight from the application component, and any null
        // among them throws NullPointerException before construction.
        ProfileApi profileInteractor = this.profileDependencies.getProfileApi();
        Objects.requireNonNull(profileInteractor, "Cannot return null from a non-@Nullable component method");
        PinCodeService pinInteractor = this.pinInteractorProvider.get();
        AgeLevelApi ageLimitsInteractor = this.profileDependencies.getAgeLevelApi();
        Objects.requireNonNull(ageLimitsInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = this.profileDependencies.getRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        BundleArgsWriter pinCodeNavigator = this.profileDependencies.getBundleArgsWriter();
        Objects.requireNonNull(pinCodeNavigator, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver = this.profileDependencies.getResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        UiEventsSource preference = this.profileDependencies.getUiEventsSource();
        Objects.requireNonNull(preference, "Cannot return null from a non-@Nullable component method");
        SessionStore profilePrefs = this.profileDependencies.getSessionStore();
        Objects.requireNonNull(profilePrefs, "Cannot return null from a non-@Nullable component method");
        return new PinManager(profileInteractor, pinInteractor, ageLimitsInteractor, rxSchedulers, pinCodeNavigator, resourceResolver, preference, profilePrefs);
    }

    @Override
    public Reloadable getReloadable() {
        // Created lazily on the first call and reused afterwards.
        return this.profileRouterProvider.get();
    }

    @Override
    public PinCodeService getPinCodeService() {
        // Returns the single pin service cached by DoubleCheck, creating it on the first call.
        return this.pinInteractorProvider.get();
    }
}
