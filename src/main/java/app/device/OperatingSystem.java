/*
 * Immutable value holding a crash report session's operating system: platform code, version, build
 * version and jailbroken flag, exposed through the overridden getters. The constructor is private
 * and does no null checks, yet equals and hashCode dereference version and buildVersion, so
 * whoever builds instances must supply both. equals accepts any implementation of the parent type
 * and compares through its getters, so an instance of another subclass with the same values counts
 * as equal.
 */
package app.device;

public final class OperatingSystem extends com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.OperatingSystem {
    public final String buildVersion;
    public final int platform;
    public final String version;
    public final boolean jailbroken;

    private OperatingSystem(int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public String getBuildVersion() {
        return this.buildVersion;
    }

    @Override
    public int getPlatform() {
        return this.platform;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean isJailbroken() {
        return this.jailbroken;
    }

    @Override
    public String toString() {
        return "OperatingSystem{platform=" + this.platform + ", version=" + this.version + ", buildVersion=" + this.buildVersion + ", jailbroken=" + this.jailbroken + "}";
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        } else if (that instanceof com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.OperatingSystem) {
            com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.OperatingSystem other = (com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.OperatingSystem)that;
            return this.platform == other.getPlatform() && this.version.equals(other.getVersion()) && this.buildVersion.equals(other.getBuildVersion()) && this.jailbroken == other.isJailbroken();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int platformValue = this.platform;
        // Each field is folded in by XOR with the running hash and then a multiply by 1000003, in
        // the order platform, version, buildVersion; int overflow simply wraps.
        int hash = (platformValue ^ 1000003) * 1000003;
        int fieldHash = this.version.hashCode();
        int combined = (hash ^ fieldHash) * 1000003;
        fieldHash = this.buildVersion.hashCode();
        // Multiplication binds tighter than XOR, so the flag's 1231 for true or 1237 for false
        // (the values Boolean.hashCode uses) is XORed in last with no further multiply.
        return (combined ^ fieldHash) * 1000003 ^ (this.jailbroken ? 1231 : 1237);
    }
}
