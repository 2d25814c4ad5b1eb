package messages;

import functions.UnaryFunction;

import media.navigation.MediaViewComponent;

public final class ComponentTypeFilter implements UnaryFunction {
    @Override
    public Object invoke(Object obj) {
        // True for any MediaViewComponent, subclasses included. The result is returned as a boxed
        // Boolean.
        return obj instanceof MediaViewComponent;
    }

    @Override
    public String toString() {
        return MediaViewComponent.class.getSimpleName();
    }
}
