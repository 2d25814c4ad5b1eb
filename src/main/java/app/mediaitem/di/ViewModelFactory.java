package app.mediaitem.di;

import app.purchasebutton.PurchaseButtonStateFactory;
import mediaheader.MediaHeaderDelegate;
import app.ui.events.BundleGenerator;
import app.ui.events.UiEventController;
import java.util.Objects;
import session.SessionStore;
import tv.ResourceResolver;

/**
 * Kind 0 builds MediaHeaderDelegate and any other kind builds PurchaseButtonStateFactory. The four
 * raw providers mean different things per kind, and a wrong position only shows as
 * ClassCastException on get().
 */
public final class ViewModelFactory implements vl.a_2 {
    public final int kind;
    public final TelleTixModule module;
    // for the second kind these four supply the events handler, bundle generator, resource resolver and preferences
    public final vl.a_2 purchaseButtonStateManagerProvider;
    public final vl.a_2 uiEventsHandlerProvider;
    public final vl.a_2 profilePrefProvider;
    public final vl.a_2 resourceResolverProvider;

    public ViewModelFactory(TelleTixModule telleTixModule, vl.a_2 firstProvider, vl.a_2 secondProvider, vl.a_2 thirdProvider, vl.a_2 fourthProvider, int kind) {
        this.kind = kind;
        this.module = telleTixModule;
        this.purchaseButtonStateManagerProvider = firstProvider;
        this.uiEventsHandlerProvider = secondProvider;
        this.profilePrefProvider = thirdProvider;
        this.resourceResolverProvider = fourthProvider;
    }

    @Override
    public Object get() {
        // Kind 0 reads its providers as purchase state, events handler, preferences, resources.
        switch (this.kind) {
            case 0:
                TelleTixModule telleTixModule = this.module;
                PurchaseButtonStateFactory purchaseButtonStateFactory = (PurchaseButtonStateFactory) this.purchaseButtonStateManagerProvider.get();
                UiEventController uiEventController = (UiEventController) this.uiEventsHandlerProvider.get();
                SessionStore sessionStore = (SessionStore) this.profilePrefProvider.get();
                ResourceResolver resourceResolver = (ResourceResolver) this.resourceResolverProvider.get();
                Objects.requireNonNull(telleTixModule);
                a8.e_2.k(purchaseButtonStateFactory, "purchaseButtonStateManager");
                a8.e_2.k(uiEventController, "uiEventsHandler");
                a8.e_2.k(sessionStore, "profilePref");
                a8.e_2.k(resourceResolver, "resourceResolver");
                return new MediaHeaderDelegate(purchaseButtonStateFactory, uiEventController, sessionStore, resourceResolver);
            default:
                TelleTixModule telleTixModule2 = this.module;
                UiEventController uiEventController2 = (UiEventController) this.purchaseButtonStateManagerProvider.get();
                BundleGenerator bundleGenerator = (BundleGenerator) this.uiEventsHandlerProvider.get();
                ResourceResolver resourceResolver2 = (ResourceResolver) this.profilePrefProvider.get();
                SessionStore sessionStore2 = (SessionStore) this.resourceResolverProvider.get();
                Objects.requireNonNull(telleTixModule2);
                a8.e_2.k(uiEventController2, "uiEventsHandler");
                a8.e_2.k(bundleGenerator, "bundleGenerator");
                a8.e_2.k(resourceResolver2, "resourceResolver");
                a8.e_2.k(sessionStore2, "corePreferences");
                // Only the settings from the session store are passed on, not the store itself.
                return new PurchaseButtonStateFactory(uiEventController2, bundleGenerator, resourceResolver2, sessionStore2.getSettings());
        }
    }
}
