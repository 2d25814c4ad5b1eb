/*
 * Yields boxed true only for update.AppDependencies instances, false for null; toString reports
 * that simple name.
 */
package app.startup3;

import update.AppDependencies;

public final class ComponentFilterFifteen implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof AppDependencies);
    }

    public String toString() {
        return AppDependencies.class.getSimpleName();
    }
}
