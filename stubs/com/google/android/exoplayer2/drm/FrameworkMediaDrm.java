// Stand-in for ExoPlayer's FrameworkMediaDrm: keeps its string properties (no platform MediaDrm is opened).
package com.google.android.exoplayer2.drm;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm {
    private final UUID uuid;
    private final Map<String, String> properties = new HashMap<>();

    private FrameworkMediaDrm(UUID uuid) { this.uuid = uuid; }

    public static FrameworkMediaDrm newInstance(UUID uuid) { return new FrameworkMediaDrm(uuid); }

    @Override public void setPropertyString(String propertyName, String value) { properties.put(propertyName, value); }

    /**
     * Unset names give null; the platform MediaDrm reads properties from the DRM plugin.
     */
    @Override public String getPropertyString(String propertyName) { return properties.get(propertyName); }

    @Override public void release() {}
}
