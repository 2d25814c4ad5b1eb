/*
 * A predicate for component lookups: invoke returns true only for objects that are ServiceInjector
 * instances, and toString reports that type's simple name.
 */
package com.tordaria.zabava.ui.homescreenchannel.worker;

import kotlin.jvm.functions.Function1;

import app.homescreen.ServiceInjector;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentFilter implements Function1 {
    @Override
    public Object invoke(Object component) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        return Boolean.valueOf(component instanceof ServiceInjector);
    }

    @Override
    public String toString() {
        return ServiceInjector.class.getSimpleName();
    }
}
