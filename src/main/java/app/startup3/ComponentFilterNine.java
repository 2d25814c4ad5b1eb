/*
 * Yields true only for app.module.FeatureComponent instances, false for null; toString reports
 * that simple name.
 */
package app.startup3;

import app.module.FeatureComponent;

public final class ComponentFilterNine implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof FeatureComponent);
    }

    public String toString() {
        return FeatureComponent.class.getSimpleName();
    }
}
