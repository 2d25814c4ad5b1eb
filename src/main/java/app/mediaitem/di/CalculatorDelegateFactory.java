package app.mediaitem.di;

import app.shelf.PromoBannerDelegate;
import app.shelf.ShelfDelegate;
import app.ui.events.UiEventController;
import java.util.Objects;
import tv.ResourceResolver;
import ui.card2.LayoutCalculator;

/**
 * Kind 0 builds ShelfDelegate and any other kind builds PromoBannerDelegate. Only the middle
 * resource provider is typed; the outer two are cast on get().
 */
public final class CalculatorDelegateFactory implements vl.a_2 {
    public final int kind;
    public final TelleTixModule module;
    // for the second kind the first and last providers swap roles
    public final vl.a_2 uiEventsHandlerProvider;
    public final vl.a_2<ResourceResolver> resourceResolverProvider;
    public final vl.a_2 uiCalculatorProvider;

    public CalculatorDelegateFactory(TelleTixModule telleTixModule, vl.a_2 firstProvider, vl.a_2 resourceResolverProvider, vl.a_2 lastProvider, int kind) {
        this.kind = kind;
        this.module = telleTixModule;
        this.uiEventsHandlerProvider = firstProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.uiCalculatorProvider = lastProvider;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                TelleTixModule telleTixModule = this.module;
                UiEventController uiEventController = (UiEventController) this.uiEventsHandlerProvider.get();
                ResourceResolver resourceResolver = this.resourceResolverProvider.get();
                LayoutCalculator layoutCalculator = (LayoutCalculator) this.uiCalculatorProvider.get();
                Objects.requireNonNull(telleTixModule);
                a8.e_2.k(uiEventController, "uiEventsHandler");
                a8.e_2.k(resourceResolver, "resourceResolver");
                a8.e_2.k(layoutCalculator, "uiCalculator");
                return new ShelfDelegate(uiEventController, resourceResolver, layoutCalculator);
            default:
                TelleTixModule telleTixModule2 = this.module;
                // Wiring the events handler first for this kind throws ClassCastException here, on
                // the first get(), not at construction.
                LayoutCalculator layoutCalculator2 = (LayoutCalculator) this.uiEventsHandlerProvider.get();
                ResourceResolver resourceResolver2 = this.resourceResolverProvider.get();
                UiEventController uiEventController2 = (UiEventController) this.uiCalculatorProvider.get();
                Objects.requireNonNull(telleTixModule2);
                a8.e_2.k(layoutCalculator2, "uiCalculator");
                a8.e_2.k(resourceResolver2, "resourceResolver");
                a8.e_2.k(uiEventController2, "uiEventsHandler");
                return new PromoBannerDelegate(layoutCalculator2, resourceResolver2, uiEventController2);
        }
    }
}
