package ru.rt.video.app.glide;

import com.bumptech.glide.module.AppGlideModule;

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
}
