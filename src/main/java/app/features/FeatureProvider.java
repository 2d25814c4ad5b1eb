package app.features;

import io.reactivex.Completable;

/**
 * Answers whether a feature key is enabled. init yields a Completable for setup.
 */
public interface FeatureProvider {

    public abstract boolean isEnabled(String key);

    Completable init();
}
