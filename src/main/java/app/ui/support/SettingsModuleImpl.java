/*
 * A UiState implementation with no members; its constructor body is empty.
 */
package app.ui.support;

import android.content.SharedPreferences;

public final class SettingsModuleImpl implements UiState {
  public SettingsModuleImpl(SharedPreferences sharedPreferences,
      tv.ConnectionUtils connectionUtils) {
  }
}
