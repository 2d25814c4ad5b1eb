package app.video.preview;

import okhttp3.ResponseBody;

public final class ResponseMapper implements vn.f_2 {
    @Override
    public Object a(Object value) {
        ResponseBody responseBody = (ResponseBody) value;
        if (responseBody != null) {
            return new ResponseWrapper<>(responseBody);
        }
        return null;
    }
}
