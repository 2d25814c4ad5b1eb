/*
 * Yields true only for app.glide.GlideComponent instances, false for null; toString returns that
 * simple name.
 */
package app.startup3;

import app.glide.GlideComponent;

public final class ComponentFilterThirtyOne implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object c) {
        return Boolean.valueOf(c instanceof GlideComponent);
    }

    public String toString() {
        return GlideComponent.class.getSimpleName();
    }
}
