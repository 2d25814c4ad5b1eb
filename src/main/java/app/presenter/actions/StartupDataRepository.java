package app.presenter.actions;

import io.reactivex.Single;

import ru.rt.video.app.api.DiscoverServicesApi;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;

import app.ui.support.AppSettings;

/**
 * Loads the data the app starts from: the service addresses discovered for the current session
 * (none yet: discovery without a session id), stored in the settings so that a later start can fall
 * back to them when discovery fails.
 */
public final class StartupDataRepository {
    public final DiscoverServicesApi discoveryApi;
    public final AppSettings settings;

    public StartupDataRepository(DiscoverServicesApi discoveryApi, AppSettings settings) {
        this.discoveryApi = discoveryApi;
        this.settings = settings;
    }

    public Single<DiscoverServicesResponse> loadStartupData() {
        String sessionId = this.settings.getSessionId();
        return this.discoveryApi.discover(sessionId == null || sessionId.isEmpty() ? null : sessionId)
                .doOnSuccess(this.settings::saveDiscoverServices);
    }
}
