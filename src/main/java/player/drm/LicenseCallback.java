/*
 * Supplies ExoPlayer with DRM license and provisioning responses. Key requests are handled by
 * requestLicense: the raw request bytes are POSTed over OkHttp to the fixed license URL with a
 * PreAuthorization token taken from tokenProvider, and the response body comes back as the key
 * response. Provisioning goes to ExoPlayer's HttpMediaDrmCallback instead. DashPlayer replaces
 * tokenProvider on each load, and key requests fail with an exception until it is set.
 */
package player.drm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import license.TokenProvider;

import logging.Logger2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSource;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import text.StringBuilders;

public final class LicenseCallback implements MediaDrmCallback {
    /**
     * Used only for provisioning. Key requests never go through it.
     */
    public final HttpMediaDrmCallback httpCallback;
    public final String userAgent;
    public final String licenseUrl;
    public final OkHttpClient callFactory;
    /**
     * Read on every key request. When it is null, requestLicense throws.
     */
    public TokenProvider tokenProvider;

    public LicenseCallback(String userAgent, String licenseUrl) {
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        this.userAgent = userAgent;
        this.licenseUrl = licenseUrl;
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        dataSourceFactory.setUserAgent(userAgent);
        // false lets a license URL carried by a key request override licenseUrl. Provisioning
        // requests take their URL from the request itself.
        this.httpCallback = new HttpMediaDrmCallback(licenseUrl, false, dataSourceFactory);
        // A separate plain client for license calls, without the session header interceptor that
        // DashPlayer uses for media.
        this.callFactory = new OkHttpClient();
    }

    /**
     * Synchronously POSTs the key request bytes and returns the response bytes, or an empty array
     * when the response has no body. Every failure, checked or not, leaves through sneakyThrow
     * unchanged.
     */
    public final byte[] requestLicense(ExoMediaDrm.KeyRequest request) throws IOException {
        try {
            if (this.tokenProvider != null) {
                Request.Builder requestBuilder = new Request.Builder();
                TokenProvider provider = this.tokenProvider;
                Intrinsics.checkNotNull(provider);
                // The token is fetched on each call, so a provider that refreshes its token is
                // honoured per request.
                requestBuilder.addHeader("PreAuthorization", provider.getToken());
                requestBuilder.addHeader("Accept", "application/octet-stream");
                requestBuilder.addHeader("User-Agent", this.userAgent);
                Logger2.LogTree logTree = Logger2.tree;
                logTree.log(Intrinsics.stringPlus("License server url: ", this.licenseUrl));
                byte[] data = request.getData();
                Intrinsics.checkNotNullExpressionValue(data, "request.data");
                MediaType.Companion companion = MediaType.Companion;
                MediaType mediaType = MediaType.Companion.get("application/octet-stream");
                byte[] responseBytes = null;
                int length = data.length;
                // Offset 0 with count data.length spans the whole array, so the body is the entire
                // key request.
                Util.checkOffsetAndCount(data.length, 0, length);
                requestBuilder.method("POST", RequestBody.create(data, mediaType, 0, length));
                requestBuilder.url(this.licenseUrl);
                Request licenseRequest = requestBuilder.build();
                // Only header names are logged, not values. The body is decoded as UTF-8 purely
                // for the log line.
                StringBuilder logMessage = text.StringBuilders.create("License request: headers = ");
                logMessage.append(licenseRequest.headers().names());
                logMessage.append("; body = ");
                byte[] data2 = request.getData();
                Intrinsics.checkNotNullExpressionValue(data2, "request.data");
                Charset charset = Charset.forName("UTF8");
                Intrinsics.checkNotNullExpressionValue(charset, "forName(\"UTF8\")");
                logMessage.append(new String(data2, charset));
                logTree.log(logMessage.toString());
                // Blocks the calling thread. The Firebase Performance wrapper executes the call
                // and records its network metrics.
                Response response = FirebasePerfOkHttpClient.execute(this.callFactory.newCall(licenseRequest));
                // Any status other than exactly 200 fails, including other 2xx codes, with the
                // code and message in the text.
                if (response.code() != 200) {
                    throw new Exception(text.StringBuilders.create("License request failed: ").append(response.code())
                            .append(" - ").append(response.message()).toString());
                }
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    long contentLength = responseBody.contentLength();
                    // The body must fit a byte array, so lengths above Integer.MAX_VALUE are
                    // refused, for example 3000000000. An unknown length (-1) passes this check.
                    if (contentLength <= 2147483647L) {
                        BufferedSource source = responseBody.source();
                        try {
                            // closeFinally closes the source in both paths. On failure, a close
                            // error is attached to the original throwable, which is rethrown.
                            responseBytes = source.readByteArray();
                        } catch (Throwable throwable) {
                            try {
                                throw throwable;
                            } finally {
                                CloseableKt.closeFinally(source, throwable);
                            }
                        }
                        CloseableKt.closeFinally(source, null);
                        int streamLength = responseBytes.length;
                        // A known length must match what was read. For example, a header of 512
                        // with 500 bytes read throws, while -1 skips the check.
                        if (contentLength != -1 && contentLength != ((long) streamLength)) {
                            throw new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree");
                        }
                    } else {
                        throw new IOException(StringBuilders.concat("Cannot buffer entire body for content length: ", contentLength));
                    }
                }
                // Reached when the response has no body.
                if (responseBytes == null) {
                    return new byte[0];
                }
                return responseBytes;
            } else {
                throw new Exception("Token provider is null!");
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable as is, including the plain Exceptions created above,
            // although only IOException is declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(request, "request");
        // Delegated entirely to the stock HTTP callback.
        byte[] provisionResponse = this.httpCallback.executeProvisionRequest(uuid, request);
        Intrinsics.checkNotNullExpressionValue(provisionResponse, "httpDefaultCallback.executeProvisionRequest(uuid, request)");
        return provisionResponse;
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(request, "request");
        try {
            return requestLicense(request);
        } catch (IOException exception) {
            Logger2.tree.error(exception);
            throw sneakyThrow(exception);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
