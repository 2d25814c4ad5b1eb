/*
 * Lookup predicate: invoke is true for any component implementing AuthorizationInjector, and
 * toString names that interface.
 */
package com.tordaria.zabava.ui.authorization.view;

import authorization.AuthorizationInjector;

import kotlin.jvm.functions.Function1;

// Selects the authorization component among the registered components
public final class AuthorizationStepOneFragment$ComponentMatcher implements Function1 {
    @Override
    public Object invoke(Object component) {
        return component instanceof AuthorizationInjector;
    }

    @Override
    public String toString() {
        return AuthorizationInjector.class.getSimpleName();
    }
}
