package app.telletix;

import app.mediadetails.MediaItemComponent;

public final class IsTelleTixFilter implements kotlin.jvm.functions.Function1 {
    public IsTelleTixFilter() {
    }

    /**
     * Matches only MediaItemComponent instances; toString returns that class's simple name.
     */
    @Override
    public Object invoke(Object component) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(component, "component");
        return component instanceof MediaItemComponent;
    }

    @Override
    public String toString() {
        return MediaItemComponent.class.getSimpleName();
    }
}
