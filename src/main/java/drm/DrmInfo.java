/*
 * Immutable value holder for eight DRM property strings, with field-by-field equality, a combined
 * hash and a readable string form. Fields are set once in the constructor and never changed, so an
 * instance's hash stays stable.
 */
package drm;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import text.StringBuilders;

import hashing.HashCombiner;

public final class DrmInfo {

    public final String vendor;
    public final String version;
    public final String maxHdcpLevel;
    public final String currentHdcp;
    public final String systemId;
    public final String securityLevel;
    public final String maxNumberOfSessions;
    public final String oemCryptoApiVersion;

    public DrmInfo(String vendor, String version, String maxHdcpLevel, String currentHdcp, String systemId, String securityLevel, String maxNumberOfSessions, String oemCryptoApiVersion) {
        this.vendor = vendor;
        this.version = version;
        this.maxHdcpLevel = maxHdcpLevel;
        this.currentHdcp = currentHdcp;
        this.systemId = systemId;
        this.securityLevel = securityLevel;
        this.maxNumberOfSessions = maxNumberOfSessions;
        this.oemCryptoApiVersion = oemCryptoApiVersion;
    }

    /**
     * Two instances are equal only when all eight fields match; Intrinsics.areEqual treats two
     * nulls as equal, so null fields are accepted here.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrmInfo)) {
            return false;
        }
        DrmInfo drmInfo = (DrmInfo) other;
        return Intrinsics.areEqual(this.vendor, drmInfo.vendor) && Intrinsics.areEqual(this.version, drmInfo.version) && Intrinsics.areEqual(this.maxHdcpLevel, drmInfo.maxHdcpLevel) && Intrinsics.areEqual(this.currentHdcp, drmInfo.currentHdcp) && Intrinsics.areEqual(this.systemId, drmInfo.systemId) && Intrinsics.areEqual(this.securityLevel, drmInfo.securityLevel) && Intrinsics.areEqual(this.maxNumberOfSessions, drmInfo.maxNumberOfSessions) && Intrinsics.areEqual(this.oemCryptoApiVersion, drmInfo.oemCryptoApiVersion);
    }

    /**
     * Folds the fields through nested HashCombiner.combine calls, starting from vendor's hash
     * times 31 and working outward through version, maxHdcpLevel and the rest, then adds
     * oemCryptoApiVersion's hash last. Unlike equals, this calls hashCode on vendor and
     * oemCryptoApiVersion directly, so both must be non-null here.
     */
    public int hashCode() {
        return this.oemCryptoApiVersion.hashCode() + HashCombiner.combine(this.maxNumberOfSessions, HashCombiner.combine(this.securityLevel, HashCombiner.combine(this.systemId, HashCombiner.combine(this.currentHdcp, HashCombiner.combine(this.maxHdcpLevel, HashCombiner.combine(this.version, this.vendor.hashCode() * 31, 31), 31), 31), 31), 31), 31);
    }

    /**
     * Labels come out in constructor order; the last value and the closing ')' go through
     * appendAndGet, which returns the finished text.
     */
    public String toString() {
        StringBuilder sb2 = StringBuilders.create("DrmInfo(vendor=");
        sb2.append(this.vendor);
        sb2.append(", version=");
        sb2.append(this.version);
        sb2.append(", maxHdcpLevel=");
        sb2.append(this.maxHdcpLevel);
        sb2.append(", currentHdcp=");
        sb2.append(this.currentHdcp);
        sb2.append(", systemId=");
        sb2.append(this.systemId);
        sb2.append(", securityLevel=");
        sb2.append(this.securityLevel);
        sb2.append(", maxNumberOfSessions=");
        sb2.append(this.maxNumberOfSessions);
        sb2.append(", oemCryptoApiVersion=");
        return StringBuilders.appendAndGet(sb2, this.oemCryptoApiVersion, ')');
    }
}
