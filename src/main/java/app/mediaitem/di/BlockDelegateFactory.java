/*
 * Creates one of three delegates that each need only the UI event controller, choosing which from
 * the int given at construction. One class serves several bindings, so the component makes one
 * instance of it per kind.
 */
package app.mediaitem.di;

import app.genres.GenresDelegate;
import app.persons.PersonsBlockDelegate;
import app.ui.delegate.ItemsRecyclerDelegate;
import app.ui.events.UiEventController;
import java.util.Objects;

public final class BlockDelegateFactory implements javax.inject.Provider {
    /**
     * 0 yields GenresDelegate, 1 yields PersonsBlockDelegate, and any other value yields
     * ItemsRecyclerDelegate; for example 2, 7 and -1 all give ItemsRecyclerDelegate.
     */
    public final int kind;
    public final MediaItemDetailsModule module;
    public final javax.inject.Provider<UiEventController> uiEventsHandlerProvider;

    public BlockDelegateFactory(MediaItemDetailsModule mediaItemDetailsModule, javax.inject.Provider uiEventsHandlerProvider, int kind) {
        this.kind = kind;
        this.module = mediaItemDetailsModule;
        this.uiEventsHandlerProvider = uiEventsHandlerProvider;
    }

    @Override
    public Object get() {
        // Each branch fetches the controller from the provider again and null-checks the module
        // and the controller before constructing, so every call returns a new delegate.
        switch (this.kind) {
            case 0:
                MediaItemDetailsModule mediaItemDetailsModule = this.module;
                UiEventController uiEventController = this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
                return new GenresDelegate(uiEventController);
            case 1:
                MediaItemDetailsModule mediaItemDetailsModule2 = this.module;
                UiEventController uiEventController2 = this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiEventController2, "uiEventsHandler");
                return new PersonsBlockDelegate(uiEventController2);
            default:
                MediaItemDetailsModule mediaItemDetailsModule3 = this.module;
                UiEventController uiEventController3 = this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule3);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiEventController3, "uiEventsHandler");
                return new ItemsRecyclerDelegate(uiEventController3);
        }
    }
}
