/*
 * Kotlin predicate matching objects that are MediaViewComponent instances; toString returns that
 * class's simple name for readable output.
 */
package messages;

import kotlin.jvm.functions.Function1;

import media.navigation.MediaViewComponent;

public final class ComponentTypeFilter implements Function1<Object, Boolean> {
    @Override
    public Boolean invoke(Object obj) {
        return obj instanceof MediaViewComponent;
    }

    @Override
    public String toString() {
        return MediaViewComponent.class.getSimpleName();
    }
}
