/*
 * Collects the GlideComponent for GlideInjectorImpl. glideComponent must be called before build,
 * which otherwise throws IllegalStateException naming the component class.
 */
package app.glide;

import java.util.Objects;

/**
 * Builder of GlideInjectorImpl: takes the component that supplies the values to inject.
 */
public final class GlideInjectorBuilder {
    public GlideComponent component;

    public final GlideInjectorBuilder glideComponent(GlideComponent component) {
        // requireNonNull throws NullPointerException, so the field can never hold null.
        Objects.requireNonNull(component);
        this.component = component;
        return this;
    }

    public final GlideInjector build() {
        if (this.component == null) {
            throw new IllegalStateException(GlideComponent.class.getCanonicalName() + " must be set");
        }
        return new GlideInjectorImpl(this.component, this);
    }
}
