package app.preferences;

/**
 * One setting stored under one key of a SharedPreferences file.
 */
public interface Preference {
    /**
     * Removes the key, so later reads give the preference's default.
     */
    void clear();
}
