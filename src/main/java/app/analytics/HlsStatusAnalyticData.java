/*
 * Status-time HLS analytics record that adds the buffering counters to the playlist addresses and
 * network details. It has the same fields and behavior as the stop record and differs only in type
 * and text label. Because equals checks the exact class, a status record and a stop record with
 * identical values are never equal.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class HlsStatusAnalyticData {
    public final BufferingConfig buffering;
    public final HlsAddress hlsAddress;
    public final NetworkInterfaces networkInterfaces;

    public HlsStatusAnalyticData(BufferingConfig buffering, HlsAddress hlsAddress, NetworkInterfaces networkInterfaces) {
        this.buffering = buffering;
        this.hlsAddress = hlsAddress;
        this.networkInterfaces = networkInterfaces;
    }

    @Override
    public String toString() {
        StringBuilder sb = text.StringBuilders.create("HlsStatusAnalyticData(buffering=");
        sb.append(buffering);
        sb.append(", hlsAddress=");
        sb.append(hlsAddress);
        sb.append(", networkInterfaces=");
        sb.append(networkInterfaces);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order (buffering, address, network) as ((b*31 + a)*31) +
        // n, matching the order in which equals compares them.
        return this.networkInterfaces.hashCode() + ((this.hlsAddress.hashCode() + (this.buffering.hashCode() * 31)) * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HlsStatusAnalyticData)) {
            return false;
        }
        HlsStatusAnalyticData that = (HlsStatusAnalyticData) other;
        if (!Intrinsics.areEqual(buffering, that.buffering)) {
            return false;
        }
        if (!Intrinsics.areEqual(hlsAddress, that.hlsAddress)) {
            return false;
        }
        return Intrinsics.areEqual(networkInterfaces, that.networkInterfaces);
    }
}
