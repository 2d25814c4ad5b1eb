/*
 * Yields true only for AnalyticComponentProvider instances, null yields false; toString returns
 * that interface's simple class name.
 */
package app.startup3;

import app.analytics.di.AnalyticComponentProvider;

public final class ComponentFilterEleven implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof AnalyticComponentProvider);
    }

    public String toString() {
        return AnalyticComponentProvider.class.getSimpleName();
    }
}
