/*
 * Answers feature checks by preferring a stored override whose isChanged flag is set and otherwise
 * asking defaultFeatures; getAll, put and clear touch only overrideFeatures, and a null map from
 * getAll becomes empty.
 */
package app.features

class FeatureToggleDelegate(
    val defaultFeatures: FeatureProvider,
    val overrideFeatures: FeatureStore
) : FeatureCache {
    override fun getAll(): Map<String, FeaturePref<*>> {
        return overrideFeatures.getAll() ?: emptyMap()
    }

    override fun put(pref: FeaturePref<*>) {
        overrideFeatures.put(pref)
    }

    override fun clear() {
        overrideFeatures.clear()
    }

    override fun contains(featureKey: String): Boolean {
        val overrideStore = overrideFeatures.get(featureKey)
        return if (overrideStore != null && overrideStore.isChanged) {
            // A changed override whose value is not a Boolean makes this cast throw
            // ClassCastException.
            overrideStore.value as Boolean
        } else {
            val default = defaultFeatures.isEnabled(featureKey)
            default
        }
    }
}
