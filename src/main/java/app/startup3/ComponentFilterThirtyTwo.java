/*
 * Yields true only for app.di4.SubcomponentApi instances, false for null; toString returns that
 * simple name.
 */
package app.startup3;

import app.di4.SubcomponentApi;

public final class ComponentFilterThirtyTwo implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof SubcomponentApi);
    }

    public String toString() {
        return SubcomponentApi.class.getSimpleName();
    }
}
