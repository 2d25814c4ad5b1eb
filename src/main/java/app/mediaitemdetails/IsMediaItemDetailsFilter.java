/*
 * A Kotlin one-argument function that returns Boolean true exactly when its non-null argument is a
 * MediaItemComponent. toString gives that class's simple name.
 */
package app.mediaitemdetails;

import app.mediadetails.MediaItemComponent;

public final class IsMediaItemDetailsFilter implements kotlin.jvm.functions.Function1 {
    public IsMediaItemDetailsFilter() {
    }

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
