/*
 * Implements MediaViewComponent with getters that each take one value from one stored dependency.
 * The messages repository comes from screenFactory, the navigator from the SettingsHolder's
 * supplier, and the error message resolver from serviceComponent. Each result goes through
 * requireNonNull, so a null from any source raises a NullPointerException when the getter is
 * called. The navigator path also checks the holder's settings field, which it reads again on
 * every call.
 */
package app.di9;

import app.analytics.di.AnalyticComponentProvider;
import app.di4.SubcomponentApi;
import dagger.internal.Preconditions;
import app.di6.ComponentApi;
import app.di10.SettingsHolder;
import app.di10.SettingsSupplier;
import app.ui.support.ErrorMessageResolver;
import media.navigation.MediaNavigator;
import media.navigation.MediaViewComponent;
import user.messages.UserMessagesRepository;

import java.util.Objects;

public final class ScreenProvider implements MediaViewComponent {
    public final AnalyticComponentProvider networkGateway;
    public final SettingsHolder configHolder;
    public final ComponentApi screenFactory;
    public final SubcomponentApi serviceComponent;

    /**
     * Stores each argument without a null check, so a null dependency surfaces only in the getter
     * that uses it.
     */
    public ScreenProvider(SubcomponentApi serviceComponent,
                          SettingsHolder configHolder,
                          final ComponentApi screenFactory,
                          final AnalyticComponentProvider networkGateway,
                          ScreenBuilder screenBuilder) {
        this.configHolder = configHolder;
        this.screenFactory = screenFactory;
        this.networkGateway = networkGateway;
        this.serviceComponent = serviceComponent;
    }

    @Override public final UserMessagesRepository getRouter() {
        final UserMessagesRepository messagesRepository = screenFactory.getUserMessagesRepository();
        Objects.requireNonNull(messagesRepository, "Cannot return null from a non-@Nullable component method");
        return messagesRepository;
    }

    /**
     * Reads configHolder.settings when called, not at construction, so a holder with no supplier
     * fails here rather than in the constructor.
     */
    @Override public final MediaNavigator getNavigator() {
        final SettingsSupplier settingsSupplier = configHolder.settings;
        Preconditions.checkNotNull(settingsSupplier);
        final MediaNavigator navigator =
                settingsSupplier.getSettings();
        Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
        return navigator;
    }

    /**
     * Uses the same serviceComponent call as ApplicationComponent's getImageLoader, so both
     * components hand out whatever that dependency returns.
     */
    @Override public final ErrorMessageResolver getImageLoader() {
        final ErrorMessageResolver imageLoaderManager = serviceComponent.errorMessageResolver();
        Objects.requireNonNull(imageLoaderManager, "Cannot return null from a non-@Nullable component method");
        return imageLoaderManager;
    }
}
