/*
 * Provider that makes a new PromoStretchingBannerAdapter on each get(), taking a LayoutCalculator
 * and a UiEventController from their providers and handing both to the adapter.
 */
package app.banner;

import java.util.Objects;

import javax.inject.Provider;

import app.details.PromoStretchingBannerAdapter;
import app.mediaitem.di.MediaItemDetailsModule;
import app.ui.events.UiEventController;
import ui.card2.LayoutCalculator;

/**
 * Builds the stretching banner delegate of the media item screen; it takes the calculator before
 * the events handler.
 */
public final class PromoStretchingBannerDelegateFactory implements Provider<PromoStretchingBannerAdapter> {
    public final MediaItemDetailsModule module;
    public final Provider<LayoutCalculator> uiCalculatorProvider;
    public final Provider<UiEventController> uiEventsHandlerProvider;

    public PromoStretchingBannerDelegateFactory(MediaItemDetailsModule module, Provider<LayoutCalculator> uiCalculatorProvider,
                                                Provider<UiEventController> uiEventsHandlerProvider) {
        this.module = module;
        this.uiCalculatorProvider = uiCalculatorProvider;
        this.uiEventsHandlerProvider = uiEventsHandlerProvider;
    }

    @Override
    public PromoStretchingBannerAdapter get() {
        // Both providers are called on every get(), calculator first; whether the two values are
        // shared between adapters depends on those providers.
        LayoutCalculator uiCalculator = uiCalculatorProvider.get();
        UiEventController uiEventsHandler = uiEventsHandlerProvider.get();
        // The module takes no part in building the adapter; a null module makes get() throw
        // NullPointerException after both providers have already been called.
        Objects.requireNonNull(module);
        // The constructor takes the events handler first and the calculator second.
        return new PromoStretchingBannerAdapter(uiEventsHandler, uiCalculator);
    }
}
