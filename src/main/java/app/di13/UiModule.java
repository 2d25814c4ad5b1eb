package app.di13;

/**
 * Module of the UI component: binds the settings read from the "preferences_mobile" file
 * (PresenterProvider's settings case). Stateless; one instance per component.
 */
public final class UiModule {
}
