/*
 * Supplies the LastActivityStore that dependents read through getPreferencesStore.
 */
package app.di10;

import app.ui.support.LastActivityStore;

public interface PreferencesSupplier {

    LastActivityStore getPreferencesStore();

}
