/*
 * Predicate that returns true only for ConfigComponent instances; a null argument fails the Kotlin
 * parameter check. toString returns that type's simple name.
 */
package app.tutorial;

import app.listener.ConfigComponent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackComponentFilter implements Function1<Object, Boolean> {
    @Override
    public Boolean invoke(Object obj) {
        Object component = obj;
        Intrinsics.checkParameterIsNotNull(component, "component");
        return Boolean.valueOf(component instanceof ConfigComponent);
    }

    @Override
    public String toString() {
        String simpleName = ConfigComponent.class.getSimpleName();
        return simpleName;
    }
}
