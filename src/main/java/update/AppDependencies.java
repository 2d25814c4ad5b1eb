/*
 * An interface extending settings.SettingsApi that adds getters for ConfigProvider,
 * CounterProvider and BundleArgsWriter instances.
 */
package update;

import app.args.BundleArgsWriter;
import push.CounterProvider;
import tv.ConfigProvider;

/**
 * This class describes application dependencies.
 */

public interface AppDependencies extends settings.SettingsApi {
    ConfigProvider getRouter();
    CounterProvider getResourceProvider();
    BundleArgsWriter getAnalytics();
}
