package app.di10;

import app.ui.support.LastActivityStore;

/**
 * What the TV component reads from the application component: the store of the last opened
 * activity, through which the TV screens reopen where the user left off.
 */
public interface TvDependencies {
    LastActivityStore getPreferencesStore();
}
