/*
 * Raw Kotlin Function1 returning a boxed Boolean, true for MediaViewComponent instances, and
 * printing as that class's simple name.
 */
package messages;

import kotlin.jvm.functions.Function1;

import media.navigation.MediaViewComponent;

public final class ComponentTypeMatcher implements Function1 {

    @Override
    public Object invoke(Object obj) {
        return obj instanceof MediaViewComponent;
    }

    @Override
    public String toString() {
        return MediaViewComponent.class.getSimpleName();
    }
}
