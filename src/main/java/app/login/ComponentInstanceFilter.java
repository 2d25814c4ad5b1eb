/*
 * A predicate for component lookup that matches any object implementing AuthorizationInjector;
 * toString returns that interface's simple name.
 */
package app.login;

import authorization.AuthorizationInjector;

import kotlin.jvm.functions.Function1;

public final class ComponentInstanceFilter implements Function1<Object, Boolean> {
    @Override
    public final Boolean invoke(Object component) {
        return Boolean.valueOf(component instanceof AuthorizationInjector);
    }

    @Override
    public String toString() {
        return AuthorizationInjector.class.getSimpleName();
    }
}
