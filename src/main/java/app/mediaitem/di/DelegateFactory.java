package app.mediaitem.di;

import app.details.DescriptionBlockDelegate;
import app.episodes2.SerialBlockDelegate;
import app.ui.additionalvideo.AdditionalVideoBlockDelegate;
import app.ui.events.UiEventController;
import content.ContentNavigator;
import content.EventBus;
import java.util.Objects;

/**
 * One factory class for four products chosen by kind. Kinds 0 to 2 need a UiEventController; any
 * other kind needs a ContentNavigator.
 */
public final class DelegateFactory implements vl.a_2 {
    public final int kind;
    public final TelleTixModule module;
    // supplies the router for the last kind, the UI events handler for the others
    public final vl.a_2 uiEventsHandlerProvider;

    public DelegateFactory(TelleTixModule telleTixModule, vl.a_2 dependencyProvider, int kind) {
        this.kind = kind;
        this.module = telleTixModule;
        this.uiEventsHandlerProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        // Each branch checks that the module is non-null even though the module is not used to
        // build anything.
        switch (this.kind) {
            case 0:
                TelleTixModule telleTixModule = this.module;
                UiEventController uiEventController = (UiEventController) this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(telleTixModule);
                a8.e_2.k(uiEventController, "uiEventsHandler");
                return new DescriptionBlockDelegate(uiEventController);
            case 1:
                TelleTixModule telleTixModule2 = this.module;
                UiEventController uiEventController2 = (UiEventController) this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(telleTixModule2);
                a8.e_2.k(uiEventController2, "uiEventsHandler");
                return new AdditionalVideoBlockDelegate(uiEventController2);
            case 2:
                TelleTixModule telleTixModule3 = this.module;
                UiEventController uiEventController3 = (UiEventController) this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(telleTixModule3);
                a8.e_2.k(uiEventController3, "uiEventsHandler");
                return new SerialBlockDelegate(uiEventController3);
            // Every kind other than 0, 1 and 2, negatives included, lands here and casts the
            // provider's result to ContentNavigator.
            default:
                TelleTixModule telleTixModule4 = this.module;
                ContentNavigator contentNavigator = (ContentNavigator) this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(telleTixModule4);
                a8.e_2.k(contentNavigator, "router");
                return new EventBus(contentNavigator);
        }
    }
}
