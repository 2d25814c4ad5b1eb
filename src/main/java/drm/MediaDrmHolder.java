/*
 * Creates one MediaDrm object for a fixed scheme at construction and reads string properties from
 * a given MediaDrm, falling back to a placeholder when anything fails.
 */
package drm;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaDrm;

import java.util.UUID;

import logging.Logger2;

public final class MediaDrmHolder {
    public final MediaDrm mediaDrm;

    public MediaDrmHolder() {
        // Widevine scheme UUID
        UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
        MediaDrm drm;
        try {
            drm = new MediaDrm(uuid);
        } catch (Exception e) {
            Logger2.INSTANCE.e(e);
            drm = null;
        }
        // mediaDrm stays null when the device cannot create the MediaDrm, so callers must check it
        // before use.
        mediaDrm = drm;
    }

    /**
     * Any exception from the read, including the check's rejection of a null result, makes this
     * return "Unknown" instead.
     */
    public final String getProperty(MediaDrm mediaDrm, String propertyString) {
        String value;
        try {
            value = mediaDrm.getPropertyString(propertyString);
            Intrinsics.checkNotNullExpressionValue(value, "{\n            mediaDrm.getPropertyString(propertyString)\n        }");
        } catch (Exception e) {
            value = "Unknown";
        }
        return value;
    }
}
