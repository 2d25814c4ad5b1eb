/*
 * Extends ContentApi with accessors for notifications API, resolver provider, navigator, age level
 * API, profile refresh listener, account settings saver and profile API.
 */
package app.components;

import app.common.contracts.Navigator;
import app.common.contracts.ResolverProvider;

import notification.api.NotificationApi;

import profile.AccountSettingsSaver;
import profile.AgeLevelApi;
import profile.ProfileApi;

import listener.ProfileRefreshListener;

public interface ServiceComponent extends content.ContentApi {
	NotificationApi getStorage();

	ResolverProvider getPreferences();

	Navigator getSettings();

	AgeLevelApi getCache();

	ProfileRefreshListener getSession();

	AccountSettingsSaver getDownloads();

	ProfileApi getQueue();
}
