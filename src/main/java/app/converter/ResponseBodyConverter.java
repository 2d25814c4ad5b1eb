/*
 * Turns a response body into a ResponsePair of the delegate's converted value and a second, unread
 * body holding the same text.
 */
package app.converter;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Converter;

public final class ResponseBodyConverter implements Converter {
    public final Converter<ResponseBody, ?> delegate;

    public ResponseBodyConverter(Converter<ResponseBody, ?> converter) {
        this.delegate = converter;
    }

    @Override // retrofit2.Converter
    public Object convert(Object value) throws IOException {
        ResponsePair responsePair;
        ResponseBody responseBody = (ResponseBody) value;
        if (responseBody != null) {
            Intrinsics.checkNotNullParameter(responseBody, "responseBody");
            BufferedSource buffer = responseBody.source();
            // Loads the whole stream into the buffer first, because the clone copies only the
            // bytes already buffered.
            buffer.request(Long.MAX_VALUE);
            Buffer clone = buffer.getBuffer().clone();
            responseBody.close();
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(\"UTF-8\")");
            String content = clone.readString(charset);
            ResponseBody.Companion responseBodyCompanion = ResponseBody.Companion;
            // Two bodies are made from one string because each can be read only once: the delegate
            // consumes body1, and body2 is kept for the caller.
            ResponseBody body1 = responseBodyCompanion.create(responseBody.contentType(), content);
            ResponseBody body2 = responseBodyCompanion.create(responseBody.contentType(), content);
            responsePair = new ResponsePair<>(this.delegate.convert(body1), body2);
        } else {
            // A null body gives a null result, and the delegate is not called.
            responsePair = null;
        }
        return responsePair;
    }
}
