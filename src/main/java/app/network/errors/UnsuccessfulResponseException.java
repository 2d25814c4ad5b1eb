/*
 * Throwable that keeps the unsuccessful server response it was built from, and sets no message or
 * cause.
 */
package app.network.errors;

import ru.rt.video.app.networkdata.data.IServerResponseSuccessable;

public final class UnsuccessfulResponseException extends Throwable {
    private final IServerResponseSuccessable response;

    public UnsuccessfulResponseException(IServerResponseSuccessable response) {
        this.response = response;
    }
}
