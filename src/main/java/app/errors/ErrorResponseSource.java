package app.errors;

import ru.rt.video.app.networkdata.data.ErrorResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;

import vk.j_2;
import vk.p_2;

/**
 * Error responses and server responses have separate getters, so each kind can be consumed on its
 * own.
 */
public interface ErrorResponseSource {
    void reportError(ErrorResponse errorResponse);
    j_2<ErrorResponse> getErrorResponses();
    p_2<ServerResponse> getServerResponses();
}
