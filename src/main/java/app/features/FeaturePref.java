/*
 * Serializable holder of one feature setting: its key, a value of any type that may be null, and a
 * changed flag; equality and hash cover all three fields.
 */
package app.features;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FeaturePref<T> implements Serializable {

    private boolean isChanged;
    private T value;
    private final String key;

    /**
     * The key must be non-null; the value may be null.
     */
    public FeaturePref(boolean isChanged, T value, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.isChanged = isChanged;
        this.value = value;
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public final T getValue() {
        return this.value;
    }

    public final boolean isChanged() {
        return this.isChanged;
    }

    /**
     * Compares the flag, then the value, then the key; a null value on either side is handled by
     * areEqual.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeaturePref)) return false;
        final FeaturePref pref = (FeaturePref) other;
        if (this.isChanged != pref.isChanged) return false;
        if (!Intrinsics.areEqual(this.value, pref.value)) return false;
        if (!Intrinsics.areEqual(this.key, pref.key)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (flag*31 + valueHash)*31 + keyHash with a null value counting as 0; e.g. flag
        // true, value hash 2 and key hash 5 give (31+2)*31+5 = 1028.
        return this.key.hashCode() + (((this.isChanged ? 1 : 0) * 31 + (this.value == null ? 0 : this.value.hashCode())) * 31);
    }

    @Override
    public String toString() {
        return "FeaturePref(isChanged=" + this.isChanged + ", value=" + this.value + ", key=" + this.key + ')';
    }
}
