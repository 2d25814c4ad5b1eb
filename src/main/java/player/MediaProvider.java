/*
 * Supplies the UI state object through its only method, getDataSource.
 */
package player;

import app.ui.support.UiState;

public interface MediaProvider {
    UiState getDataSource();
}
