/*
 * Supplies three dependencies: a resource resolver, a config provider and a title formatter.
 */
package app.glide;

import tv.ConfigProvider;
import app.util4.ResourceResolver;

import app.text2.TitleFormatter;

public interface GlideComponent {
    ResourceResolver getStorageSettings();
    ConfigProvider getNetworkSettings();
    TitleFormatter getAppSettings();
}
