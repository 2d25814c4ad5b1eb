/*
 * Interface for persisting feature preferences by key, with lookup of one or all entries and
 * clearing.
 */
package app.features;

import java.util.Map;

public interface FeatureStore {

    void put(FeaturePref<?> featurePref);

    Map<String, FeaturePref<?>> getAll();

    void clear();

    FeaturePref<?> get(String featureName);
}
