/*
 * Exposes shared app services by type: remote API, Rx schedulers, session store, cache manager,
 * memory policy helper and analytic event sender.
 */
package app.components;

import ru.rt.video.app.api.IRemoteApi;

import app.analytic.AnalyticEventSender;

import schedulers.RxSchedulers;

import session.SessionStore;

import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;

public interface AppComponent {
	MemoryPolicyHelper getNavigator();

	SessionStore getAnalytics();

	RxSchedulers getBilling();

	IRemoteApi getRemoteApi();

	CacheManager getRouter();

	AnalyticEventSender getConfig();
}
