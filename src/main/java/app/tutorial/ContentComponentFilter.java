/*
 * Predicate that returns true only for instances of AnalyticComponentProvider; a null argument
 * fails the Kotlin parameter check. toString returns that type's simple name.
 */
package app.tutorial;

import app.analytics.di.AnalyticComponentProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ContentComponentFilter implements Function1<Object, Boolean> {
    @Override
    public Boolean invoke(Object obj) {
        Object component = obj;
        Intrinsics.checkParameterIsNotNull(component, "component");
        return Boolean.valueOf(component instanceof AnalyticComponentProvider);
    }

    @Override
    public String toString() {
        String simpleName = AnalyticComponentProvider.class.getSimpleName();
        return simpleName;
    }
}
