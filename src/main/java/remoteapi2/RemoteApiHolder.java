/*
 * Holds one IRemoteApi, set in the constructor and never reassigned.
 */
package remoteapi2;

import ru.rt.video.app.api.IRemoteApi;

public final class RemoteApiHolder {

    public final IRemoteApi api;

    public RemoteApiHolder(IRemoteApi api) {
        this.api = api;
    }
}
