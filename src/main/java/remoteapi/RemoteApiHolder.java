/*
 * Holds one remote API reference, fixed when the holder is built.
 */
package remoteapi;

import ru.rt.video.app.api.IRemoteApi;

public final class RemoteApiHolder {
    public final IRemoteApi remoteApi;

    public RemoteApiHolder(IRemoteApi remoteApi) {
        this.remoteApi = remoteApi;
    }
}
