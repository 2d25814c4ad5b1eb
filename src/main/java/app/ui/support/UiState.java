package app.ui.support;

/**
 * The screens' UI settings source as the components hand it out; implementations such as
 * {@link SettingsModuleImpl} are built from the app's preferences.
 */
public interface UiState {
}
