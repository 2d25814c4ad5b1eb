/*
 * Implements LocationRepository by forwarding each of its three calls to the remote API and
 * returning that API's Single as is, adding no caching, scheduling or error handling of its own.
 * Of the constructor arguments, only the API and the AuthApi are kept in fields.
 */
package location;

import android.net.ConnectivityManager;

import app.ui.support.AppSettings;

import auth.AuthApi;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.CurrentLocationResponse;
import ru.rt.video.app.networkdata.data.Locations;
import ru.rt.video.app.networkdata.data.ServerResponse;

import io.reactivex.Single;

public final class LocationRepositoryImpl implements LocationRepository {
    public final IRemoteApi api;
    public final AuthApi scheduler;

    public LocationRepositoryImpl(IRemoteApi remoteApi, AuthApi authApi, ConnectivityManager connectivityManager, AppSettings appSettings) {
        this.api = remoteApi;
        this.scheduler = authApi;
    }

    @Override
    public Single<CurrentLocationResponse> getCurrentLocation() {
        return this.api.getCurrentLocation();
    }

    @Override
    public Single<Locations> getLocations() {
        return this.api.getLocations();
    }

    @Override
    public Single<ServerResponse> setLocation(long location) {
        return this.api.setLocation(location);
    }
}
