/*
 * Record for the start of HLS playback analytics that pairs the stream's playlist addresses with
 * network interface details. Its fields are public and final, and equality, hashing and toString
 * delegate to those two component objects.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class HlsStartAnalyticData {
    public final HlsAddress hlsAddress;
    public final NetworkInterfaces networkInterfaces;

    public HlsStartAnalyticData(HlsAddress hlsAddress, NetworkInterfaces networkInterfaces) {
        this.hlsAddress = hlsAddress;
        this.networkInterfaces = networkInterfaces;
    }

    @Override
    public String toString() {
        StringBuilder sb = text.StringBuilders.create("HlsStartAnalyticData(hlsAddress=");
        sb.append(hlsAddress);
        sb.append(", networkInterfaces=");
        sb.append(networkInterfaces);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based scheme as HlsAddress: the address hash times 31 plus the network
        // hash. It stays consistent with equals only while both components keep value-based
        // hashCode.
        return this.networkInterfaces.hashCode() + ((this.hlsAddress.hashCode() + 0) * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HlsStartAnalyticData)) {
            return false;
        }
        HlsStartAnalyticData that = (HlsStartAnalyticData) other;
        if (!Intrinsics.areEqual(hlsAddress, that.hlsAddress)) {
            return false;
        }
        return Intrinsics.areEqual(networkInterfaces, that.networkInterfaces);
    }
}
