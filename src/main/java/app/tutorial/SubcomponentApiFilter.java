/*
 * Predicate that returns true only for SubcomponentApi instances; a null argument fails the Kotlin
 * parameter check. toString returns that type's simple name.
 */
package app.tutorial;

import app.di4.SubcomponentApi;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SubcomponentApiFilter implements Function1<Object, Boolean> {
    @Override
    public Boolean invoke(Object obj) {
        Object component = obj;
        Intrinsics.checkParameterIsNotNull(component, "component");
        return Boolean.valueOf(component instanceof SubcomponentApi);
    }

    @Override
    public String toString() {
        String simpleName = SubcomponentApi.class.getSimpleName();
        return simpleName;
    }
}
