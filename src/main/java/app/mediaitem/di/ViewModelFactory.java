/*
 * Builds either a MediaHeaderDelegate or a PurchaseButtonStateFactory from four raw providers,
 * choosing by kind. The providers are read by position, so the field names fit kind 0 only. Each
 * result is cast to the type its branch needs and null-checked under the parameter name of the
 * object being built. In the component, the header (kind 0) takes the state factory (kind 1) as
 * its first provider, so getting a header first creates or reuses a state factory.
 */
package app.mediaitem.di;

import app.purchasebutton.PurchaseButtonStateFactory;
import mediaheader.MediaHeaderDelegate;
import app.ui.events.BundleFactory;
import app.ui.events.UiEventController;
import java.util.Objects;
import session.SessionStore;
import app.util4.ResourceResolver;

public final class ViewModelFactory implements javax.inject.Provider {
    /**
     * 0 builds a MediaHeaderDelegate and any other value a PurchaseButtonStateFactory; the
     * component passes 0 and 1.
     */
    public final int kind;
    public final MediaItemDetailsModule module;
    // for the second kind these four supply the events handler, bundle generator, resource resolver and preferences
    public final javax.inject.Provider purchaseButtonStateManagerProvider;
    public final javax.inject.Provider uiEventsHandlerProvider;
    public final javax.inject.Provider profilePrefProvider;
    public final javax.inject.Provider resourceResolverProvider;

    public ViewModelFactory(MediaItemDetailsModule mediaItemDetailsModule, javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, int kind) {
        this.kind = kind;
        this.module = mediaItemDetailsModule;
        this.purchaseButtonStateManagerProvider = firstProvider;
        this.uiEventsHandlerProvider = secondProvider;
        this.profilePrefProvider = thirdProvider;
        this.resourceResolverProvider = fourthProvider;
    }

    /**
     * Each call fetches all four dependencies before any null check, and a provider supplied in
     * the wrong position throws ClassCastException at its cast.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                MediaItemDetailsModule mediaItemDetailsModule = this.module;
                PurchaseButtonStateFactory purchaseButtonStateFactory = (PurchaseButtonStateFactory) this.purchaseButtonStateManagerProvider.get();
                UiEventController uiEventController = (UiEventController) this.uiEventsHandlerProvider.get();
                SessionStore sessionStore = (SessionStore) this.profilePrefProvider.get();
                ResourceResolver resourceResolver = (ResourceResolver) this.resourceResolverProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseButtonStateFactory, "purchaseButtonStateManager");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionStore, "profilePref");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
                return new MediaHeaderDelegate(purchaseButtonStateFactory, uiEventController, sessionStore, resourceResolver);
            default:
                MediaItemDetailsModule mediaItemDetailsModule2 = this.module;
                UiEventController uiEventController2 = (UiEventController) this.purchaseButtonStateManagerProvider.get();
                BundleFactory bundleGenerator = (BundleFactory) this.uiEventsHandlerProvider.get();
                ResourceResolver resourceResolver2 = (ResourceResolver) this.profilePrefProvider.get();
                SessionStore sessionStore2 = (SessionStore) this.resourceResolverProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiEventController2, "uiEventsHandler");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundleGenerator, "bundleGenerator");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceResolver2, "resourceResolver");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionStore2, "corePreferences");
                // The state factory receives the settings read from the session store at this
                // moment, not the store itself. Only the store is null-checked here, not the value
                // getSettings returns.
                return new PurchaseButtonStateFactory(uiEventController2, bundleGenerator, resourceResolver2, sessionStore2.getSettings());
        }
    }
}
