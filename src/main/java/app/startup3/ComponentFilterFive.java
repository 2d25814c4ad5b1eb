/*
 * Yields true only for app.feature.FeatureComponent instances, false for null; toString reports
 * that simple name.
 */
package app.startup3;

import app.feature.FeatureComponent;

public final class ComponentFilterFive implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof FeatureComponent);
    }

    public String toString() {
        return FeatureComponent.class.getSimpleName();
    }
}
