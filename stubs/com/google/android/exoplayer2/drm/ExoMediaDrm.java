// Stand-in for ExoPlayer's ExoMediaDrm: key and provision requests as values, and the provider type.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

/**
 * Only three of ExoPlayer's ExoMediaDrm methods are declared here; none opens sessions or makes
 * key requests.
 */
public interface ExoMediaDrm {
    void setPropertyString(String propertyName, String value);

    String getPropertyString(String propertyName);

    void release();

    interface Provider {
        ExoMediaDrm acquireExoMediaDrm(UUID uuid);
    }

    final class KeyRequest {
        private final byte[] data;
        private final String licenseServerUrl;

        public KeyRequest(byte[] data, String licenseServerUrl) {
            this.data = data;
            this.licenseServerUrl = licenseServerUrl;
        }

        public byte[] getData() { return data; }

        public String getLicenseServerUrl() { return licenseServerUrl; }
    }

    final class ProvisionRequest {
        private final byte[] data;
        private final String defaultUrl;

        public ProvisionRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }

        public byte[] getData() { return data; }

        public String getDefaultUrl() { return defaultUrl; }
    }
}
