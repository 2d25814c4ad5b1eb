/*
 * Declares a method that accepts an ErrorResponse, an Observable of ErrorResponse values and a
 * Single of ServerResponse. It defines no behaviour itself.
 */
package app.errors;

import ru.rt.video.app.networkdata.data.ErrorResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface ErrorResponseSource {
    void reportError(ErrorResponse errorResponse);
    Observable<ErrorResponse> getErrorResponses();
    Single<ServerResponse> getServerResponses();
}
