/*
 * Boot-time analytics record that bundles the serial number, the firmwareVersion and winkVersion
 * strings, a systemLoadTime value and the nested network, Wi-Fi, hardware and CPU objects into one
 * immutable object with public fields. The constructor null-checks only the two version strings.
 * equals, hashCode and toString visit the fields in the same order, ending with systemLoadTime.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import com.yandex.metrica.impl.ob.oo_2;
import hashing.HashCombiner;

public final class SystemBootAnalyticData {
    public final CpuInfo cpuInfo;
    public final String firmwareVersion;
    public final HwInfo hwInfo;
    public final NetworkInterfaces networkInterfaces;
    public final String serialNumber;
    public final long systemLoadTime;
    public final String winkVersion;
    public final WifiInfo wifiInfo;

    public SystemBootAnalyticData(String serialNumber, NetworkInterfaces networkInterfaces, WifiInfo wifiInfo, HwInfo hwInfo, CpuInfo cpuInfo, String firmwareVersion, String winkVersion, long systemLoadTime) {
        // Kotlin's checkNotNullParameter throws at construction if either version string is null,
        // so later code can read these two fields without null checks.
        Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
        Intrinsics.checkNotNullParameter(winkVersion, "winkVersion");
        this.serialNumber = serialNumber;
        this.networkInterfaces = networkInterfaces;
        this.wifiInfo = wifiInfo;
        this.hwInfo = hwInfo;
        this.cpuInfo = cpuInfo;
        this.firmwareVersion = firmwareVersion;
        this.winkVersion = winkVersion;
        this.systemLoadTime = systemLoadTime;
    }

    public String toString() {
        StringBuilder sb = text.StringBuilders.create("SystemBootAnalyticData(serialNumber=");
        sb.append(serialNumber);
        sb.append(", networkInterfaces=");
        sb.append(networkInterfaces);
        sb.append(", wifiInfo=");
        sb.append(wifiInfo);
        sb.append(", hwInfo=");
        sb.append(hwInfo);
        sb.append(", cpuInfo=");
        sb.append(cpuInfo);
        sb.append(", firmwareVersion=");
        sb.append(firmwareVersion);
        sb.append(", winkVersion=");
        sb.append(winkVersion);
        sb.append(", systemLoadTime=");
        return oo_2.a(sb, systemLoadTime, ')');
    }

    public int hashCode() {
        // Folds serialNumber (null counts as 0) and the four nested objects with 31 multipliers.
        // It then passes the running value through HashCombiner.combine for firmwareVersion and
        // again for winkVersion, and finally adds Long.hashCode of systemLoadTime.
        String str = this.serialNumber;
        return Long.hashCode(this.systemLoadTime) + HashCombiner.combine(this.winkVersion, HashCombiner.combine(this.firmwareVersion, (this.cpuInfo.hashCode() + ((this.hwInfo.hashCode() + ((this.wifiInfo.hashCode() + ((this.networkInterfaces.hashCode() + ((str != null ? str.hashCode() : 0) * 31)) * 31)) * 31)) * 31)) * 31, 31), 31);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemBootAnalyticData)) {
            return false;
        }
        SystemBootAnalyticData that = (SystemBootAnalyticData) other;
        if (!Intrinsics.areEqual(serialNumber, that.serialNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(networkInterfaces, that.networkInterfaces)) {
            return false;
        }
        if (!Intrinsics.areEqual(wifiInfo, that.wifiInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(hwInfo, that.hwInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(cpuInfo, that.cpuInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(firmwareVersion, that.firmwareVersion)) {
            return false;
        }
        // systemLoadTime is compared last, as a plain long, after all reference fields have
        // matched through areEqual.
        return Intrinsics.areEqual(winkVersion, that.winkVersion) && systemLoadTime == that.systemLoadTime;
    }
}
