/*
 * Yields true only for app.component2.ApplicationComponent instances, false for null; toString
 * returns that simple class name.
 */
package app.startup3;

import app.component2.ApplicationComponent;

public final class ComponentFilterFortyTwo implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof ApplicationComponent);
    }

    public String toString() {
        return ApplicationComponent.class.getSimpleName();
    }
}
