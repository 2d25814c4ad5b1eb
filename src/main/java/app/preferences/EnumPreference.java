/*
 * Stores an enum in SharedPreferences as its ordinal int under one key. Reads map the number back
 * by indexing the class's enum constants.
 */
package app.preferences;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class EnumPreference implements Preference {
    public final SharedPreferences preferences;
    public final String key;

    public EnumPreference(SharedPreferences sharedPreferences, String str) {
        this.preferences = sharedPreferences;
        this.key = str;
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public void clear() {
        this.preferences.edit().remove(this.key).commit();
    }

    // The stored value is the enum's ordinal; a missing or out-of-range ordinal yields the default.
    public final <T extends Enum<T>> T getEnum(Class<T> cls, T t) {
        Object obj;
        Intrinsics.checkNotNullParameter(t, "defaultValue");
        // A missing key reads as -1, which falls to the default. For example, with three constants
        // a stored 2 yields the third constant, while 3 yields t.
        int i = this.preferences.getInt(this.key, -1);
        Object[] enumConstants = cls.getEnumConstants();
        // getEnumConstants returns null when cls is not an enum type, and that case also returns
        // the default.
        if (!(enumConstants == null || i < 0 || i > enumConstants.length - 1)) {
            obj = enumConstants[i];
        } else {
            obj = null;
        }
        return obj != null ? (T) obj : t;
    }

    public final <T extends Enum<T>> void setEnum(T t) {
        // Because only the ordinal is saved, reordering or inserting constants changes which value
        // an existing stored number reads back as.
        this.preferences.edit().putInt(this.key, t.ordinal()).apply();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ObjectPreference{key='");
        return StringBuilders.appendAndBuild(builder, this.key, "'}");
    }
}
