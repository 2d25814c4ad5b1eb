// Stand-in for ExoPlayer's HttpMediaDrmCallback: no network here, so every request fails with MediaDrmCallbackException.
package com.google.android.exoplayer2.drm;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;
import java.util.UUID;

public final class HttpMediaDrmCallback implements MediaDrmCallback {
    private final String defaultLicenseUrl;
    private final boolean forceDefaultLicenseUrl;
    private final DataSource.Factory dataSourceFactory;

    public HttpMediaDrmCallback(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, DataSource.Factory dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        throw fail(request.getDefaultUrl());
    }

    @Override public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        String url = forceDefaultLicenseUrl || request.getLicenseServerUrl() == null || request.getLicenseServerUrl().isEmpty()
                ? defaultLicenseUrl : request.getLicenseServerUrl();
        // Picks the URL as ExoPlayer does, but throws instead of posting the request; ExoPlayer's
        // returns the server's response.
        throw fail(url);
    }

    private static MediaDrmCallbackException fail(String url) {
        DataSpec spec = new DataSpec(Uri.parse(url == null ? "" : url));
        return new MediaDrmCallbackException(spec, new IOException("DRM requests are not made by the stand-in"));
    }
}
