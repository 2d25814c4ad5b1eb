/*
 * Yields true only for update.AppDependencies instances, false for null; toString gives that
 * simple name.
 */
package app.startup3;

import update.AppDependencies;

public final class ComponentFilterOne implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof AppDependencies);
    }

    public String toString() {
        return AppDependencies.class.getSimpleName();
    }
}
