package app.mediaitem.di;

import app.genres.GenresDelegate;
import app.persons.PersonsBlockDelegate;
import app.ui.delegate.ItemsRecyclerDelegate;
import app.ui.events.UiEventController;
import java.util.Objects;

/**
 * All three kinds take only the events handler. Kind 0 builds GenresDelegate, kind 1
 * PersonsBlockDelegate, and every other kind ItemsRecyclerDelegate.
 */
public final class BlockDelegateFactory implements vl.a_2 {
    public final int kind;
    public final TelleTixModule module;
    /**
     * Typed, unlike the raw providers of the sibling factories, so no cast is needed on get().
     */
    public final vl.a_2<UiEventController> uiEventsHandlerProvider;

    public BlockDelegateFactory(TelleTixModule telleTixModule, vl.a_2 uiEventsHandlerProvider, int kind) {
        this.kind = kind;
        this.module = telleTixModule;
        this.uiEventsHandlerProvider = uiEventsHandlerProvider;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                TelleTixModule telleTixModule = this.module;
                UiEventController uiEventController = this.uiEventsHandlerProvider.get();
                // Throws NullPointerException for a null module, so a null module fails here
                // rather than at construction.
                Objects.requireNonNull(telleTixModule);
                a8.e_2.k(uiEventController, "uiEventsHandler");
                return new GenresDelegate(uiEventController);
            case 1:
                TelleTixModule telleTixModule2 = this.module;
                UiEventController uiEventController2 = this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(telleTixModule2);
                a8.e_2.k(uiEventController2, "uiEventsHandler");
                return new PersonsBlockDelegate(uiEventController2);
            default:
                TelleTixModule telleTixModule3 = this.module;
                UiEventController uiEventController3 = this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(telleTixModule3);
                a8.e_2.k(uiEventController3, "uiEventsHandler");
                return new ItemsRecyclerDelegate(uiEventController3);
        }
    }
}
