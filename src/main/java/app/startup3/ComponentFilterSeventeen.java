/*
 * Yields true only for context.provider.ContextProvider instances, false for null; toString
 * returns that simple name.
 */
package app.startup3;

import context.provider.ContextProvider;

public final class ComponentFilterSeventeen implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof ContextProvider);
    }

    public String toString() {
        return ContextProvider.class.getSimpleName();
    }
}
