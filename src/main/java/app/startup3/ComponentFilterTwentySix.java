package app.startup3;

import app.refill.AppComponent;

/**
 * Yields true only for app.refill.AppComponent instances; null yields false.
 */
public final class ComponentFilterTwentySix implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof AppComponent);
    }

    public String toString() {
        return AppComponent.class.getSimpleName();
    }
}
