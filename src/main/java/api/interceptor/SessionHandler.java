package api.interceptor;

import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;

/**
 * Session operations whose results come back wrapped in vk.p_2 rather than through suspension.
 */
public interface SessionHandler {

    vk.p_2<Boolean> checkSessionError(Throwable throwable);

    vk.p_2<DiscoverServicesResponse> discoverServices();

    boolean isAllowedPath(String url);

    boolean isSessionActive();

    void clearSession();
}
