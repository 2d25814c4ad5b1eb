/*
 * Copies three dependencies from a component into the public fields of a Glide initializer. inject
 * reads the title formatter, config provider and resource resolver in that order, checks each for
 * null and then assigns it, so a null from the component throws NullPointerException and leaves
 * the later fields unset.
 */
package app.glide;

import java.util.Objects;

import ru.rt.video.app.glide.GlideInitializer;

import app.text2.TitleFormatter;
import tv.ConfigProvider;
import app.util4.ResourceResolver;

public final class GlideInjectorImpl implements GlideInjector {

    public final GlideComponent component;

    public GlideInjectorImpl(GlideComponent component, GlideInjectorBuilder builder){
        this.component = component;
    }

    @Override
    public void inject(GlideInitializer glideInitializer) {
        TitleFormatter settings = component.getAppSettings();
        // requireNonNull throws before the field is written, while any field assigned earlier in
        // this method keeps its new value.
        Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable component method");
        glideInitializer.titleFormatter = settings;
        ConfigProvider networkSettings = component.getNetworkSettings();
        Objects.requireNonNull(networkSettings, "Cannot return null from a non-@Nullable component method");
        glideInitializer.configProvider = networkSettings;
        ResourceResolver storageSettings = component.getStorageSettings();
        Objects.requireNonNull(storageSettings, "Cannot return null from a non-@Nullable component method");
        glideInitializer.resourceResolver = storageSettings;
    }
}
