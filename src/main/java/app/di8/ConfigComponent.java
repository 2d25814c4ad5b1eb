package app.di8;

import app.util4.EventsBroadcastManager;
import dw.RxSchedulers;
import tv.AppInfoHelper;
import tv.AppSignatureInspector;
import tv.CacheManager;
import tv.ConnectionUtils;
import tv.MemoryManager;
import tv.MemoryPolicyHelper;

/** Component contract for the app-wide helpers: schedulers, caches, memory and connection. */
public interface ConfigComponent {
    RxSchedulers getAnalytics();

    CacheManager getCache();

    ConnectionUtils getCore();

    AppInfoHelper getMedia();

    MemoryPolicyHelper getQueue();

    MemoryManager getService();

    AppSignatureInspector getSession();

    EventsBroadcastManager getStore();
}
