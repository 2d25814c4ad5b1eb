/*
 * Wraps one remote API instance in an immutable holder with a public final field.
 */
package api.client;

import ru.rt.video.app.api.IRemoteApi;

public final class ApiHolder {
    public final IRemoteApi api;

    public ApiHolder(IRemoteApi api) {
        this.api = api;
    }
}
