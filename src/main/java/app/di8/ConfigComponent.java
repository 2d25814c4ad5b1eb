/*
 * Declares the eight bindings a config component hands out. CacheConfigComponent implements it by
 * passing seven through to an AppComponent and answering getSession with its own SignatureCheck.
 */
package app.di8;

import app.util4.EventsBroadcastManager;
import schedulers.RxSchedulers;
import tv.AppInfoHelper;
import app.util4.SignatureCheck;
import app.util4.CacheManager;
import tv.ConnectionUtils;
import app.util4.MemoryManager;
import app.util4.MemoryPolicyHelper;

/** Component contract for the app-wide helpers: schedulers, caches, memory and connection. */
public interface ConfigComponent {
    RxSchedulers getAnalytics();

    CacheManager getCache();

    ConnectionUtils getCore();

    AppInfoHelper getMedia();

    MemoryPolicyHelper getQueue();

    MemoryManager getService();

    SignatureCheck getSession();

    EventsBroadcastManager getStore();
}
