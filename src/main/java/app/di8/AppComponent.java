package app.di8;

import rx.RxSchedulers;
import tv.AppInfoHelper;
import tv.CacheManager;
import tv.ConnectionUtils;
import app.util4.EventsBroadcastManager;
import tv.MemoryManager;
import tv.MemoryPolicyHelper;
import tv.SessionManager;

/**
 * Objects exposed by the app component. In AppComponentImpl, every getter here is backed by a
 * memoized provider.
 */
public interface AppComponent {
    RxSchedulers getAnalytics();

    MemoryManager getService();

    EventsBroadcastManager getStore();

    ConnectionUtils getCore();

    CacheManager getCache();

    SessionManager getSession();

    AppInfoHelper getMedia();

    MemoryPolicyHelper getQueue();
}
