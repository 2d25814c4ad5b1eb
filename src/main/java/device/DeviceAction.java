/*
 * Holds one device entry as an immutable, serializable value: a uid, a numeric id, the terminal
 * name, a title, a device type and icon, and deletable and active flags. Equality and hashing
 * cover all eight fields, so two entries are interchangeable only when every field matches. Uid,
 * terminal name and title must be non-null; the device type and its icon may be null.
 */
package device;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import hashing.HashCombiner;

import java.io.Serializable;

import hashing.HashUtils;

import ru.rt.video.app.networkdata.data.DeviceType;

public final class DeviceAction implements Serializable {
    private final String uid;
    private final int id;
    private final String terminalName;
    private final String title;
    private final boolean isDeletable;
    /**
     * Not checked in the constructor, so it may be null; equals, hashCode and toString handle the
     * null case.
     */
    private final String deviceType;
    private final String deviceTypeIcon;
    private final boolean isActive;

    public DeviceAction(String uid, int id, String terminalName, String title, boolean isDeletable,
            String deviceType, String deviceTypeIcon, boolean isActive) {
        // Each checkNotNullParameter call throws at construction on a null argument, so later code
        // can read these three fields without a null check.
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(terminalName, "terminalName");
        Intrinsics.checkNotNullParameter(title, "title");
        this.uid = uid;
        this.id = id;
        this.terminalName = terminalName;
        this.title = title;
        this.isDeletable = isDeletable;
        this.deviceType = deviceType;
        this.deviceTypeIcon = deviceTypeIcon;
        this.isActive = isActive;
    }

    public final String getDeviceTypeIcon() {
        return deviceTypeIcon;
    }

    public final String getTerminalName() {
        return terminalName;
    }

    public final String getUid() {
        return uid;
    }

    public final boolean isActive() {
        return isActive;
    }

    public final boolean isDeletable() {
        return isDeletable;
    }

    /**
     * Compares fields in declaration order and stops at the first difference; Intrinsics.areEqual
     * treats two nulls as equal, which covers the nullable type and icon fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceAction)) {
            return false;
        }
        DeviceAction other = (DeviceAction) o;
        if (!Intrinsics.areEqual(uid, other.uid)) {
            return false;
        }
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(terminalName, other.terminalName)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (isDeletable != other.isDeletable) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceType, other.deviceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceTypeIcon, other.deviceTypeIcon)) {
            return false;
        }
        return isActive == other.isActive;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Calling hashCode on uid directly relies on the constructor's non-null check. Each later
        // step adds a field's contribution and multiplies by 31; a null type or icon contributes
        // 0, and a flag contributes 1 or 0. For example, with isActive true the final step adds 1.
        int result = uid.hashCode() * 31;
        result = HashUtils.combine(id, result, 31);
        result = HashCombiner.combine(terminalName, result, 31);
        result = HashCombiner.combine(title, result, 31);
        result = (result + (isDeletable ? 1 : 0)) * 31;
        result = (result + (deviceType == null ? 0 : deviceType.hashCode())) * 31;
        result = (result + (deviceTypeIcon != null ? deviceTypeIcon.hashCode() : 0)) * 31;
        return result + (isActive ? 1 : 0);
    }

    @Override
    public String toString() {
        // The text lists every field in declaration order; the helper receives isActive and ')' to
        // finish it.
        return StringBuilders.appendAndClose(text.StringBuilders.create("DeviceAction(uid=").append(uid).append(", id=").append(id)
                .append(", terminalName=").append(terminalName).append(", title=").append(title)
                .append(", isDeletable=").append(isDeletable).append(", deviceType=").append(deviceType)
                .append(", deviceTypeIcon=").append((Object) deviceTypeIcon).append(", isActive="), isActive, ')');
    }
}
