/*
 * Predicate that returns true only for PushComponent instances and throws on null input; toString
 * gives that class's simple name.
 */
package ru.rt.video.app.push.service;

import kotlin.jvm.internal.Intrinsics;

import app.push.di.PushComponent;

import kotlin.jvm.functions.Function1;

public final class ComponentFilter implements Function1 {
    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "component");
        return Boolean.valueOf(obj instanceof PushComponent);
    }

    @Override
    public String toString() {
        return PushComponent.class.getSimpleName();
    }
}
