package app.components;

import app.analytic.AnalyticEventSender;
import app.util4.CacheManager;
import app.util4.MemoryPolicyHelper;
import ru.rt.video.app.api.IRemoteApi;
import schedulers.RxSchedulers;
import session.SessionStore;

/**
 * What the archive components take from their parent graph (supplied by
 * app.component3.ArchiveComponent).
 */
public interface ArchiveDependencies {
    MemoryPolicyHelper provideDevice();

    SessionStore getSessionStore();

    RxSchedulers getRxSchedulers();

    IRemoteApi getRemoteApi();

    AnalyticEventSender getAnalyticEventSender();

    CacheManager getCacheManager();
}
