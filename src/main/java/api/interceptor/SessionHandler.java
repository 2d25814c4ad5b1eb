package api.interceptor;

import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;

/**
 * Session operations whose results come back wrapped in io.reactivex.Single rather than through suspension.
 */
public interface SessionHandler {

    io.reactivex.Single<Boolean> checkSessionError(Throwable throwable);

    io.reactivex.Single<DiscoverServicesResponse> discoverServices();

    boolean isAllowedPath(String url);

    boolean isSessionActive();

    void clearSession();
}
