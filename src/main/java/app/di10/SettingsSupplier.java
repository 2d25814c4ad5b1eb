/*
 * Exposes the ScreenRouter that implementations return from getSettings.
 */
package app.di10;

import app.ui.support.ScreenRouter;

public interface SettingsSupplier {

    ScreenRouter getSettings();

}
