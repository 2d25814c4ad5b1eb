package app.features;

import app.async.ResourceSource;

/**
 * Answers whether a feature key is enabled. init yields a ResourceSource for setup.
 */
public interface FeatureProvider {

    public abstract boolean isEnabled(String key);

    ResourceSource init();
}
