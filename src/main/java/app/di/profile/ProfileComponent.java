/*
 * Builds two cached bindings, RemindersApi and ResourceLookup, from objects supplied by an
 * AppComponents. Three pass-through providers read the remote API, session store and resource
 * resolver. PresenterProvider combines the first two into the reminders binding, and
 * ServiceProvider turns the resolver into the lookup binding. Both are wrapped in DoubleCheck, so
 * each getter returns one instance per ProfileComponent.
 */
package app.di.profile;

import app.di.providers.PresenterProvider;
import app.di.providers.ServiceProvider;
import app.di11.AppComponents;
import app.di11.SessionComponents;
import modules.AppModule;
import session.SessionStore;

import java.util.Objects;

import reminders.RemindersApi;
import reminders.ResourceLookup;

import ru.rt.video.app.api.IRemoteApi;

import app.util4.ResourceResolver;

public final class ProfileComponent implements SessionComponents {
    public javax.inject.Provider<IRemoteApi> remoteApiProvider;
    public javax.inject.Provider<SessionStore> trackerProviderField;
    public javax.inject.Provider<RemindersApi> profileProvider;
    public javax.inject.Provider<ResourceResolver> settingsProvider;
    public javax.inject.Provider<ResourceLookup> sessionProvider;
    /**
     * The pass-through providers must be assigned before the factories that capture them.
     * Otherwise a factory would hold a null provider and fail on its first get().
     */
    public ProfileComponent(AppModule appModule, AppComponents appComponents, app.refill.ProfileModule profileModule) {
        this.remoteApiProvider = new ApiProvider(appComponents);
        this.trackerProviderField = new TrackerProvider(appComponents);
        // bindings are wrapped in a caching provider unless they already are one
        javax.inject.Provider remindersFactory = new PresenterProvider(
            appModule,
            this.remoteApiProvider,
            this.trackerProviderField);
        // The first getServiceProvider() call builds the reminders object and later calls reuse
        // it.
        this.profileProvider = !(remindersFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(remindersFactory) : remindersFactory;
        this.settingsProvider = new SettingsProvider(appComponents);
        // ServiceProvider is the same class ApiComponent uses with its profile API provider. Here
        // it is given the resolver provider and a null third argument.
        javax.inject.Provider lookupFactory = new ServiceProvider(appModule, this.settingsProvider, null);
        this.sessionProvider = !(lookupFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(lookupFactory) : lookupFactory;
    }
    /**
     * Returns the cached ResourceLookup, so callers share one instance.
     */
    @Override
    public ResourceLookup getServiceConfig() {
        return sessionProvider.get();
    }
    @Override
    public RemindersApi getServiceProvider() {
        return profileProvider.get();
    }
    /**
     * The nested providers here are uncached: each get() calls the component again and throws with
     * the message if the result is null.
     */
    public static final class SettingsProvider implements javax.inject.Provider {
        public final AppComponents component;
        public SettingsProvider(AppComponents appComponents) {
            this.component = appComponents;
        }
        @Override
        public Object get() {
            return Objects.requireNonNull(this.component.getResourceResolver(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class TrackerProvider implements javax.inject.Provider {
        public final AppComponents component;
        public TrackerProvider(AppComponents appComponents) {
            this.component = appComponents;
        }
        @Override
        public Object get() {
            // Feeds trackerProviderField, the session store passed to PresenterProvider.
            return Objects.requireNonNull(this.component.getSessionStore(), "Cannot return null from a non-@Nullable component method");
        }
    }
    public static final class ApiProvider implements javax.inject.Provider {
        public final AppComponents component;
        public ApiProvider(AppComponents appComponents) {
            this.component = appComponents;
        }
        @Override
        public Object get() {
            // Feeds remoteApiProvider, the remote API passed to PresenterProvider.
            return Objects.requireNonNull(this.component.getRemoteApi(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
