/*
 * Wraps one IRemoteApi reference in a public final field, unchecked.
 */
package app.remote2;

import ru.rt.video.app.api.IRemoteApi;

public final class ApiHolder {
    public final IRemoteApi remoteApi;

    public ApiHolder(final IRemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
