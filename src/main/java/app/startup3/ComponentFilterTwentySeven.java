/*
 * Yields true only for app.providers.ValueProvider instances, false for null; toString returns
 * that simple name.
 */
package app.startup3;

import app.providers.ValueProvider;

public final class ComponentFilterTwentySeven implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof ValueProvider);
    }

    public String toString() {
        return ValueProvider.class.getSimpleName();
    }
}
