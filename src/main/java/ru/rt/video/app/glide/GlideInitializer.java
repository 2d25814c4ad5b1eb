package ru.rt.video.app.glide;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import java.io.InputStream;

import app.glide.ImageUrlLoader;
import app.glide.GlideComponent;
import app.glide.GlideInjectorBuilder;
import app.lifecycle.ComponentCleanupHolder;
import app.startup3.ComponentFilterThirtyOne;
import app.ui.support.AppSettings;

import app.text2.TitleFormatter;
import app.util4.ResourceResolver;
import tv.ConfigProvider;

/**
 * The app's Glide module. Its dependency fields are filled by a GlideInjector before Glide is
 * first used; the manifest is not scanned for further modules.
 */
public final class GlideInitializer extends AppGlideModule {
    public TitleFormatter titleFormatter;
    public ConfigProvider configProvider;
    public ResourceResolver resourceResolver;

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    /** Image paths of the backend (String models) load from its image server, with the app's user agent. */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        GlideComponent component = (GlideComponent) ComponentCleanupHolder.instance.findComponent(new ComponentFilterThirtyOne());
        new GlideInjectorBuilder().glideComponent(component).build().inject(this);
        String imageServerUrl = ((AppSettings) titleFormatter).getDiscoverServices().getImgServerUrl();
        registry.prepend(String.class, InputStream.class, new ImageUrlLoader.ImageUrlLoaderFactory(imageServerUrl, configProvider.getUserAgent()));
    }
}
