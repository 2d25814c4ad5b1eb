/*
 * Declares the getters that hand out the app-wide services, on top of what app.system.ConfigApi
 * declares; the getter names do not match their return types, so go by the type.
 */
package app.di8;

import schedulers.RxSchedulers;
import tv.AppInfoHelper;
import app.util4.CacheManager;
import tv.ConnectionUtils;
import app.util4.EventsBroadcastManager;
import app.util4.MemoryManager;
import app.util4.MemoryPolicyHelper;
import session.SessionStore;

public interface AppComponent extends app.system.ConfigApi {
    RxSchedulers getAnalytics();

    MemoryManager getService();

    EventsBroadcastManager getStore();

    ConnectionUtils getCore();

    CacheManager getCache();

    SessionStore getSession();

    AppInfoHelper getMedia();

    MemoryPolicyHelper getQueue();
}
