/*
 * Fills the dependencies of a given Glide initializer in one call.
 */
package app.glide;

import ru.rt.video.app.glide.GlideInitializer;

public interface GlideInjector {
    void inject(GlideInitializer glideInitializer);
}
