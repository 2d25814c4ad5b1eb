/*
 * Builds either a ShelfDelegate or a PromoBannerDelegate, each of which takes an event controller,
 * a resource resolver and a layout calculator, choosing by the kind given at construction. The
 * first and last providers are raw, so each get() result is cast to the type its branch expects.
 * For kind 0, the first provider is cast to UiEventController and the last to LayoutCalculator.
 */
package app.mediaitem.di;

import app.shelf.PromoBannerDelegate;
import app.shelf.ShelfDelegate;
import app.ui.events.UiEventController;
import java.util.Objects;
import app.util4.ResourceResolver;
import ui.card2.LayoutCalculator;

public final class CalculatorDelegateFactory implements javax.inject.Provider {
    public final int kind;
    public final MediaItemDetailsModule module;
    // for the second kind the first and last providers swap roles
    public final javax.inject.Provider uiEventsHandlerProvider;
    public final javax.inject.Provider<ResourceResolver> resourceResolverProvider;
    public final javax.inject.Provider uiCalculatorProvider;

    /**
     * kind 0 builds a ShelfDelegate and any other value a PromoBannerDelegate; the component
     * passes 0 and 1.
     */
    public CalculatorDelegateFactory(MediaItemDetailsModule mediaItemDetailsModule, javax.inject.Provider firstProvider, javax.inject.Provider resourceResolverProvider, javax.inject.Provider lastProvider, int kind) {
        this.kind = kind;
        this.module = mediaItemDetailsModule;
        this.uiEventsHandlerProvider = firstProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.uiCalculatorProvider = lastProvider;
    }

    /**
     * Providers passed in the wrong order for a kind are not caught when compiling; the first
     * get() throws ClassCastException at the cast instead.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                MediaItemDetailsModule mediaItemDetailsModule = this.module;
                UiEventController uiEventController = (UiEventController) this.uiEventsHandlerProvider.get();
                ResourceResolver resourceResolver = this.resourceResolverProvider.get();
                LayoutCalculator layoutCalculator = (LayoutCalculator) this.uiCalculatorProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutCalculator, "uiCalculator");
                return new ShelfDelegate(uiEventController, resourceResolver, layoutCalculator);
            default:
                MediaItemDetailsModule mediaItemDetailsModule2 = this.module;
                // Here the first provider must return a LayoutCalculator and the last a
                // UiEventController, and the delegate's constructor takes the calculator first.
                LayoutCalculator layoutCalculator2 = (LayoutCalculator) this.uiEventsHandlerProvider.get();
                ResourceResolver resourceResolver2 = this.resourceResolverProvider.get();
                UiEventController uiEventController2 = (UiEventController) this.uiCalculatorProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutCalculator2, "uiCalculator");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceResolver2, "resourceResolver");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiEventController2, "uiEventsHandler");
                return new PromoBannerDelegate(layoutCalculator2, resourceResolver2, uiEventController2);
        }
    }
}
