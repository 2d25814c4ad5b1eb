/*
 * Creates one of four objects from a single dependency chosen by kind: three block delegates built
 * on the UI event controller, or an EventBus built on a ContentNavigator. The component uses kind
 * 3 with its router provider, then hands the cached result to the kind 0, 1 and 2 instances as
 * their controller provider. The output of one instance of this class therefore becomes the input
 * of the others.
 */
package app.mediaitem.di;

import app.details.DescriptionBlockDelegate;
import app.episodes2.SerialBlockDelegate;
import app.ui.additionalvideo.AdditionalVideoBlockDelegate;
import app.ui.events.UiEventController;
import content.ContentNavigator;
import content.EventBus;
import java.util.Objects;

public final class DelegateFactory implements javax.inject.Provider {
    /**
     * 0 gives DescriptionBlockDelegate, 1 gives AdditionalVideoBlockDelegate, 2 gives
     * SerialBlockDelegate, and any other value gives EventBus; for example, 3 and 9 both give
     * EventBus.
     */
    public final int kind;
    public final MediaItemDetailsModule module;
    // supplies the router for the last kind, the UI events handler for the others
    public final javax.inject.Provider uiEventsHandlerProvider;

    public DelegateFactory(MediaItemDetailsModule mediaItemDetailsModule, javax.inject.Provider dependencyProvider, int kind) {
        this.kind = kind;
        this.module = mediaItemDetailsModule;
        this.uiEventsHandlerProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                MediaItemDetailsModule mediaItemDetailsModule = this.module;
                // The cast throws ClassCastException if this instance was given a provider of
                // another type, such as the router provider together with kind 0.
                UiEventController uiEventController = (UiEventController) this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
                return new DescriptionBlockDelegate(uiEventController);
            case 1:
                MediaItemDetailsModule mediaItemDetailsModule2 = this.module;
                UiEventController uiEventController2 = (UiEventController) this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiEventController2, "uiEventsHandler");
                return new AdditionalVideoBlockDelegate(uiEventController2);
            case 2:
                MediaItemDetailsModule mediaItemDetailsModule3 = this.module;
                UiEventController uiEventController3 = (UiEventController) this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule3);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiEventController3, "uiEventsHandler");
                return new SerialBlockDelegate(uiEventController3);
            default:
                MediaItemDetailsModule mediaItemDetailsModule4 = this.module;
                // The module is only null-checked; the EventBus is built from the navigator alone,
                // and a null navigator throws with "router" in the message.
                ContentNavigator contentNavigator = (ContentNavigator) this.uiEventsHandlerProvider.get();
                Objects.requireNonNull(mediaItemDetailsModule4);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentNavigator, "router");
                return new EventBus(contentNavigator);
        }
    }
}
