package app.common.contracts;

/**
 * The app's settings store as the components hand it out; callers only pass it on to the classes
 * that read settings.
 */
public interface SettingsStore {
}
