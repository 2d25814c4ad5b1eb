/*
 * Release record of the app, read by Gson through the serialized names on its fields, with value
 * equality, hashing and a readable toString over all six fields. The download URL, short version,
 * size, upload date and version have getters; the id is reachable only through equals, hashCode
 * and toString.
 */
package app.release;

import hashing.HashCombiner;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;

public final class AppReleaseInfo implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("version")
    private String version;

    @SerializedName("short_version")
    private String shortVersion;

    @SerializedName("size")
    private int size;

    @SerializedName("uploaded_at")
    private Date uploadedAt;

    @SerializedName("download_url")
    private String downloadUrl;

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getShortVersion() {
        return this.shortVersion;
    }

    public final int getSize() {
        return this.size;
    }

    public final Date getUploadedAt() {
        return this.uploadedAt;
    }

    public final String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise fields are compared in declaration order,
        // with Intrinsics.areEqual treating two nulls as equal.
        if (this != other) {
            if (!(other instanceof AppReleaseInfo)) {
                return false;
            }

            AppReleaseInfo appReleaseInfo = (AppReleaseInfo) other;

            if (this.id != appReleaseInfo.id) {
                return false;
            }

            if (!Intrinsics.areEqual(this.version, appReleaseInfo.version)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.shortVersion, appReleaseInfo.shortVersion)) {
                return false;
            }

            if (this.size != appReleaseInfo.size) {
                return false;
            }

            if (!Intrinsics.areEqual(this.uploadedAt, appReleaseInfo.uploadedAt)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.downloadUrl, appReleaseInfo.downloadUrl)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        // The hash starts from the id times 31, so id 2 gives 62 before HashCombiner and HashUtils
        // fold in version, short version and size.
        int integer = Integer.hashCode(this.id);
        hash = integer * 31;
        hash = HashCombiner.combine(this.version, hash, 31);
        hash = HashCombiner.combine(this.shortVersion, hash, 31);
        hash = HashUtils.combine(this.size, hash, 31);
        // A null upload date counts as 0; its hash is added and the sum multiplied by 31.
        hash = ((this.uploadedAt == null ? 0 : this.uploadedAt.hashCode()) + hash) * 31;
        int downloadUrlHash = this.downloadUrl == null ? 0 : this.downloadUrl.hashCode();

        // The download URL hash is added last without a multiplier, and a null URL adds 0.
        return hash + downloadUrlHash;
    }

    @Override
    public String toString() {
        // A default instance prints as AppReleaseInfo(id=0, version=null, shortVersion=null,
        // size=0, uploadedAt=null, downloadUrl=null).
        StringBuilder builder = new StringBuilder("AppReleaseInfo(id=");
        builder.append(this.id);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", shortVersion=");
        builder.append(this.shortVersion);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", uploadedAt=");
        builder.append(this.uploadedAt);
        builder.append(", downloadUrl=");
        builder.append(this.downloadUrl);
        builder.append(')');

        return builder.toString();
    }
}
