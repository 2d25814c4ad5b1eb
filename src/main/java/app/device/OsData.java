/*
 * Immutable value for the operating system part of static session data: release string, code name
 * and rooted flag. The constructor checks osRelease first, then osCodeName, and throws
 * NullPointerException naming whichever is null. Because of those checks, equals, hashCode and
 * toString can dereference both strings without guards.
 */
package app.device;

public final class OsData extends com.google.firebase.crashlytics.internal.model.StaticSessionData.OsData {
    public final String osRelease;
    public final String osCodeName;
    public final boolean rooted;

    public OsData(String osRelease,
           String osCodeName,
           boolean rooted) {
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        } else {
            this.osRelease = osRelease;
            if (osCodeName == null) {
                throw new NullPointerException("Null osCodeName");
            } else {
                this.osCodeName = osCodeName;
                this.rooted = rooted;
            }
        }
    }

    @Override
    public boolean isRooted() {
        return this.rooted;
    }

    @Override
    public String osCodeName() {
        return this.osCodeName;
    }

    @Override
    public String osRelease() {
        return this.osRelease;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        } else if (that instanceof com.google.firebase.crashlytics.internal.model.StaticSessionData.OsData) {
            com.google.firebase.crashlytics.internal.model.StaticSessionData.OsData other = (com.google.firebase.crashlytics.internal.model.StaticSessionData.OsData)that;
            // Equality holds against any implementation of the parent type, read through its
            // accessors; if the other side's accessor returns null, String.equals just yields
            // false.
            return this.osRelease.equals(other.osRelease()) && this.osCodeName.equals(other.osCodeName()) && this.rooted == other.isRooted();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int fieldHash = this.osRelease.hashCode();
        int hash = (fieldHash ^ 1000003) * 1000003;
        fieldHash = this.osCodeName.hashCode();
        // This uses the same scheme as the other value types: XOR with each string's hash, then
        // multiply by 1000003, and the flag adds 1231 or 1237 last.
        return (hash ^ fieldHash) * 1000003 ^ (this.rooted ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "OsData{osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.rooted + "}";
    }
}
