/*
 * Short release record read by Gson, with value equality, hashing and toString over its id, short
 * version, version and upload date; the version has no getter and is only seen through these three
 * methods.
 */
package app.release;

import hashing.HashCombiner;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppReleaseShortInfo {
    /**
     * The JSON key id maps to releaseId; toString still labels it id.
     */
    @SerializedName("id")
    private int releaseId;


    @SerializedName("short_version")
    private String shortVersion;

    @SerializedName("version")
    private String version;

    @SerializedName("uploaded_at")
    private Date uploadedAt;

    public final int getReleaseId() {
        return this.releaseId;
    }

    public final String getShortVersion() {
        return this.shortVersion;
    }

    public final Date getUploadedAt() {
        return this.uploadedAt;
    }

    @Override
    public boolean equals(Object other) {
        // Same reference is equal at once; otherwise id, short version, version and upload date
        // are compared in that order, nulls equal to nulls.
        if (this != other) {
            if (!(other instanceof AppReleaseShortInfo)) {
                return false;
            }

            AppReleaseShortInfo appReleaseShortInfo = (AppReleaseShortInfo) other;

            if (this.releaseId != appReleaseShortInfo.releaseId) {
                return false;
            }

            if (!Intrinsics.areEqual(this.shortVersion, appReleaseShortInfo.shortVersion)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.version, appReleaseShortInfo.version)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.uploadedAt, appReleaseShortInfo.uploadedAt)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        int integer = Integer.hashCode(this.releaseId);
        // The id times 31 is the seed, so id 5 gives 155 before HashCombiner folds in the short
        // version and then the version.
        hash = HashCombiner.combine(this.shortVersion, integer * 31, 31);
        hash = HashCombiner.combine(this.version, hash, 31);
        // A null upload date adds 0, and its hash is added last with no multiplier.
        int uploadedAtHash = this.uploadedAt == null ? 0 : this.uploadedAt.hashCode();

        return hash + uploadedAtHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AppReleaseShortInfo(id=");
        builder.append(this.releaseId);
        builder.append(", shortVersion=");
        builder.append(this.shortVersion);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", uploadedAt=");
        builder.append(this.uploadedAt);
        builder.append(')');

        return builder.toString();
    }
}
