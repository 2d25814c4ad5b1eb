/*
 * Stamps each outgoing request with the x-rt-uid and x-rt-san headers, which are read from the
 * session store on every call, and then passes it down the chain.
 */
package api.interceptor;

import app.session2.SessionStore;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class DeviceHeadersInterceptor implements Interceptor {

    public final SessionStore preferences;

    public DeviceHeadersInterceptor(SessionStore preferences) {
        super();
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = new Request.Builder(request);
        // header() replaces any earlier value with the same name, so each request carries one of
        // each header.
        builder.header("x-rt-uid", preferences.getUid());
        builder.header("x-rt-san", preferences.getSan());
        return chain.proceed(builder.build());
    }
}
