/*
 * Yields true only for app.analytics.di.AppComponentProvider instances, false for null; toString
 * returns that simple class name.
 */
package app.startup3;

import app.analytics.di.AppComponentProvider;

public final class ComponentFilterThirtyThree implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof AppComponentProvider);
    }

    public String toString() {
        return AppComponentProvider.class.getSimpleName();
    }
}
