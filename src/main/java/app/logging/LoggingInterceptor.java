/*
 * OkHttp interceptor that records a request's time, method and path, decoded query, body and
 * content type. It then lets the chain run, reads the response code and a copy of the response
 * body, and hands everything to the subclass's logRequest. A verbose flag marks requests whose URL
 * contains one of the listed path fragments. The response is returned unchanged, so callers can
 * still read its body.
 */
package app.logging;

import text.StringBuilders;

import app.log.ApiLogBuffer;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Locale;

import okio.Buffer;
import okio.BufferedSource;

public abstract class LoggingInterceptor implements Interceptor {
    public ApiLogBuffer logger;
    /**
     * Matched as substrings against the whole URL, query included; the first match sets verbose.
     */
    public final String[] verbosePaths = {"/itv/sessions", "/user/startup", "/user/sessions", "/user/check_login", "/user/system_info", "/user/buy", "/confirm"};

    public LoggingInterceptor(ApiLogBuffer apiLogBuffer) {
        this.logger = apiLogBuffer;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String requestBodyText;
        boolean verbose;
        Request request = chain.request();
        Locale locale = Locale.getDefault();
        int index = 0;
        // Day/month/year hour:minute:second:millis in the default locale, with a trailing space.
        String timestamp = String.format(locale, "%1$td/%1$tm/%1$tY %1$tH:%1$tM:%1$tS:%1$tL ", Calendar.getInstance());
        Buffer buffer = new Buffer();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // The body is written into a separate buffer, and the request sent on is the same
            // object.
            requestBody.writeTo(buffer);
            requestBodyText = buffer.readString(Charset.forName("UTF-8"));
        } else {
            requestBodyText = "";
        }
        // For a URL ending in /items?q=a%20b, the path part keeps everything before '?' and the
        // query logged is q=a b. Any later '?' parts are appended with no separator.
        String[] urlParts = request.url().toString().split("\\?");
        String methodAndPath = request.method() + " " + urlParts[0];
        String query = "";
        for (int part = 1; part < urlParts.length; part++) {
            query = StringBuilders.create(query).append(URLDecoder.decode(urlParts[part])).toString();
        }
        String contentType = "";
        RequestBody requestBody2 = request.body();
        if (!(requestBody2 == null || requestBody2.contentType() == null)) {
            contentType = requestBody2.contentType().toString();
        }
        Response response = chain.proceed(request);
        int code = response.code();
        BufferedSource source = response.body().source();
        // Buffers the whole body so the clone below captures all of it.
        source.request(Long.MAX_VALUE);
        // The logging reads the clone, which leaves the caller's body stream unread.
        Buffer bufferCopy = source.getBuffer().clone();
        // Response bodies are cut to the first 100 KB.
        String responseBodyText = bufferCopy.size() > 102400 ? bufferCopy.readString(102400, Charset.forName("UTF-8")) : bufferCopy.readString(Charset.forName("UTF-8"));
        String url = request.url().toString();
        String[] paths = verbosePaths;
        int count = paths.length;
        while (true) {
            if (index >= count) {
                verbose = false;
                break;
            }
            if (url.contains(paths[index])) {
                verbose = true;
                break;
            }
            index++;
        }
        logRequest(timestamp, methodAndPath, query, requestBodyText, contentType, code, responseBodyText, verbose);
        return response;
    }

    /**
     * Called after the response has arrived and before it is returned to the caller.
     */
    public abstract void logRequest(String timestamp, String methodAndPath, String query, String requestBody, String contentType, int code, String responseBody, boolean verbose);
}
