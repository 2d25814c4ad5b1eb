/*
 * Stop-time HLS analytics record that holds the final buffering counters, playlist addresses and
 * network details as public final fields. Its value equality is built from the three components'
 * own equals.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class HlsStopAnalyticData {
    public final BufferingConfig buffering;
    public final HlsAddress hlsAddress;
    public final NetworkInterfaces networkInterfaces;

    public HlsStopAnalyticData(BufferingConfig buffering, HlsAddress hlsAddress, NetworkInterfaces networkInterfaces) {
        this.buffering = buffering;
        this.hlsAddress = hlsAddress;
        this.networkInterfaces = networkInterfaces;
    }

    @Override
    public String toString() {
        StringBuilder sb = text.StringBuilders.create("HlsStopAnalyticData(buffering=");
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
        // Example with component hashes b=1, a=2 and n=3: (2 + 1*31)*31 + 3 = 33*31 + 3 = 1026.
        return this.networkInterfaces.hashCode() + ((this.hlsAddress.hashCode() + (this.buffering.hashCode() * 31)) * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HlsStopAnalyticData)) {
            return false;
        }
        HlsStopAnalyticData that = (HlsStopAnalyticData) other;
        // Fields are compared in the same order as hashCode folds them, and the first mismatch
        // returns false without checking the rest.
        if (!Intrinsics.areEqual(buffering, that.buffering)) {
            return false;
        }
        if (!Intrinsics.areEqual(hlsAddress, that.hlsAddress)) {
            return false;
        }
        return Intrinsics.areEqual(networkInterfaces, that.networkInterfaces);
    }
}
