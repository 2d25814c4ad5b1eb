package settings;

import tv.ConfigProvider;

/**
 * The config provider a component takes from its parent graph.
 */
public interface SettingsApi {
    ConfigProvider getRouter();
}
