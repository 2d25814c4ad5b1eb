/*
 * Keeps one Serializable object in SharedPreferences under a single key, as a string produced by
 * ObjectSerializer. On read, a missing or empty string, or any exception while deserializing,
 * becomes null in get or the caller's default in getOrDefault. On write, serialization exceptions
 * are logged and swallowed, so the previously stored string stays in place.
 */
package app.preferences;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;

import logging.Logger2;
import serialization.ObjectSerializer;

public class SerializablePreference<T extends Serializable> implements Preference {
    public final SharedPreferences preferences;
    public final String key;

    public SerializablePreference(SharedPreferences sharedPreferences, String str) {
        this.preferences = sharedPreferences;
        this.key = str;
    }

    @Override
    public void clear() {
        this.preferences.edit().remove(this.key).commit();
    }

    public T get() {
        // An absent key reads as the empty string, so a missing entry and a stored empty string
        // both give null.
        String string = this.preferences.getString(this.key, "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return (T) ObjectSerializer.deserialize(string);
        } catch (Exception e) {
            // Logging and returning null means corrupt data looks the same to callers as a missing
            // value.
            Logger2.instance.error(e, "deserialization error", new Object[0]);
            return null;
        }
    }

    public T getOrDefault(T t) {
        String string = this.preferences.getString(this.key, "");
        if (TextUtils.isEmpty(string)) {
            return t;
        }
        try {
            return (T) ObjectSerializer.deserialize(string);
        } catch (Exception e) {
            Logger2.instance.error(e, "deserialization error", new Object[0]);
            return t;
        }
    }

    public T getValue() {
        return get();
    }

    public T getValueOrDefault(T t) {
        return getOrDefault(t);
    }

    public void set(T t) {
        // set goes through apply, so the write finishes asynchronously, whereas put uses commit
        // and blocks until it is written.
        putAsync(t);
    }

    public boolean isSet() {
        // True only when the key exists and its string deserializes to a non-null object, so a
        // stored empty string or unreadable data counts as unset.
        return this.preferences.contains(this.key) && get() != null;
    }

    public void putAsync(T t) {
        try {
            this.preferences.edit().putString(this.key, ObjectSerializer.serialize(t)).apply();
        } catch (Exception e) {
            Logger2.instance.error(e, "serialization error", new Object[0]);
        }
    }

    public void put(T t) {
        try {
            this.preferences.edit().putString(this.key, ObjectSerializer.serialize(t)).commit();
        } catch (Exception e) {
            Logger2.instance.error(e, "serialization error", new Object[0]);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ObjectPreference{key='");
        sb.append(this.key);
        sb.append('\'');
        sb.append("value='");
        // A set value is deserialized twice here: once inside isSet and again to produce the text.
        sb.append(isSet() ? get() : "null");
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
