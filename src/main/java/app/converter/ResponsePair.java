package app.converter;

import okhttp3.ResponseBody;

/**
 * A parsed response body together with an unread copy of its raw text (see ResponseBodyConverter),
 * for callers that need both.
 */
public final class ResponsePair<T> {
    public final T value;
    public final ResponseBody rawBody;

    public ResponsePair(T value, ResponseBody rawBody) {
        this.value = value;
        this.rawBody = rawBody;
    }

    public final T getValue() {
        return value;
    }

    public final ResponseBody getRawBody() {
        return rawBody;
    }
}
