/*
 * Keeps every feature preference in one serialized HashMap under the preference key
 * qa_feature_prefs_list. put reads the whole map, adds or replaces one entry and writes the map
 * back asynchronously. get and getAll read the stored map again on each call.
 */
package app.features;

import android.content.SharedPreferences;
import app.preferences.Preference;
import app.preferences.SerializablePreference;

import java.util.HashMap;
import java.util.Map;

public final class SharedPrefsFeatureStore implements FeatureStore {

    public static SharedPrefsFeatureStore instance;

    public final SerializablePreference<HashMap<String, FeaturePref<?>>> storage;

    public SharedPrefsFeatureStore(SharedPreferences prefs) {
        final SerializablePreference<HashMap<String, FeaturePref<?>>> preference =
            new SerializablePreference<>(
                prefs,
                "qa_feature_prefs_list"
            );
        this.storage = preference;
    }

    @Override
    public void put(FeaturePref<?> pref) {
        // With nothing stored yet (null) a new empty map is started; an entry with the same key is
        // replaced.
        HashMap<String, FeaturePref<?>> prefs = this.storage.get();
        final HashMap<String, FeaturePref<?>> map;
        if (prefs == null) {
            map = new HashMap<>();
        } else {
            map = prefs;
        }
        map.put(pref.getKey(), pref);
        // The whole map is written back, not just the new entry.
        this.storage.putAsync(map);
    }

    @Override
    public Map<String, FeaturePref<?>> getAll() {
        // Returns null when nothing has been stored.
        return this.storage.get();
    }

    @Override
    public void clear() {
        // Clears the single backing preference, which drops every stored entry at once.
        Preference[] all = new Preference[]{this.storage};
        for (int i = 0; i < 1; i++) {
            all[i].clear();
        }
    }

    @Override
    public FeaturePref<?> get(String key) {
        final HashMap<String, FeaturePref<?>> all = this.storage.get();
        // Returns null both when no map is stored and when the key is absent.
        return all == null ? null : (FeaturePref) all.get(key);
    }
}
