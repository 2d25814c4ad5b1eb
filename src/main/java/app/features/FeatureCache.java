/*
 * Interface for keeping feature preferences by key, listing them all, clearing them, and testing
 * whether a key is present.
 */
package app.features;

import java.util.Map;

public interface FeatureCache {

    void put(FeaturePref<?> featurePref);

    Map<String, FeaturePref<?>> getAll();

    void clear();

    boolean contains(String featureName);
}
