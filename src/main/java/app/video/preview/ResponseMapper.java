/*
 * Retrofit converter that wraps a non-null OkHttp ResponseBody in a ResponseWrapper and returns
 * null for null input.
 */
package app.video.preview;

import okhttp3.ResponseBody;

public final class ResponseMapper implements retrofit2.Converter {
    @Override
    public Object convert(Object value) {
        ResponseBody responseBody = (ResponseBody) value;
        if (responseBody != null) {
            return new ResponseWrapper<>(responseBody);
        }
        return null;
    }
}
