package app.startup3;

import app.core.AppComponent;

/**
 * Yields true only for app.core.AppComponent instances; null yields false.
 */
public final class ComponentFilterFortyOne implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof AppComponent);
    }

    public String toString() {
        return AppComponent.class.getSimpleName();
    }
}
