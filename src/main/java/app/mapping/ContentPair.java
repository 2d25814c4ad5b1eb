/*
 * Immutable holder that pairs a device list with a media position API; both references are stored
 * as given, without null checks.
 */
package app.mapping;

import devices.DeviceList;

import app.mediaposition2.MediaPositionApi;

public final class ContentPair {
    public final DeviceList deviceList;
    public final MediaPositionApi mediaPositionApi;

    public ContentPair(DeviceList list, MediaPositionApi mediaPositionApi) {
        this.deviceList = list;
        this.mediaPositionApi = mediaPositionApi;
    }
}
