/*
 * Yields true only for app.components.ServiceComponent instances, false for null; toString returns
 * that simple name.
 */
package app.startup3;

import app.components.ServiceComponent;

public final class ComponentFilterThree implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof ServiceComponent);
    }

    public String toString() {
        return ServiceComponent.class.getSimpleName();
    }
}
