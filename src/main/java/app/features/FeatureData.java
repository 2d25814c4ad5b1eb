/*
 * Immutable pair of a feature key and its boolean value, whose equality and hash depend only on
 * the key.
 */
package app.features;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureData {

    public final String key;
    public final boolean value;

    /**
     * The key must be non-null; the check throws before any field is set.
     */
    public FeatureData(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.value = value;
    }

    /**
     * Two instances with the same key but different values are equal, which matches hashCode also
     * ignoring the value.
     */
    @Override
    public boolean equals(Object other) {
        return (other instanceof FeatureData)
                && Intrinsics.areEqual(this.key, ((FeatureData) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "FeatureData(key=" + this.key + ", value=" + this.value + ')';
    }
}
