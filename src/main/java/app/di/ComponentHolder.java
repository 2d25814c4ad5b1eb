/*
 * Exposes a SettingsApi and an AuthApi through two argument-free getters.
 */
package app.di;

import auth.AuthApi;
import auth.SettingsApi;

public interface ComponentHolder {

    SettingsApi getPresenterFactory();

    AuthApi getRouterFactory();

}
