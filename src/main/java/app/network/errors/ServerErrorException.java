/*
 * Unchecked exception carrying a message, a cause, the request URL and the server's error
 * response.
 */
package app.network.errors;

import ru.rt.video.app.networkdata.data.ErrorResponse;

public final class ServerErrorException extends RuntimeException {
    private final ErrorResponse errorResponse;
    private final String url;

    public ServerErrorException(String message, Throwable e, String url, ErrorResponse errorResponse) {
        super(message, e);
        this.url = url;
        this.errorResponse = errorResponse;
    }

    public final ErrorResponse getErrorResponse() {
        return this.errorResponse;
    }

    /**
     * True only when the response's error code equals 1000049. errorResponse must be non-null, or
     * this throws NullPointerException.
     */
    public final boolean isSpecificErrorCode() {
        return this.errorResponse.getErrorCode() == 1000049;
    }
}
