/*
 * Gson-mapped entry for one thumbnail: a timestamp in seconds, a Region offset and an image id.
 * Equality and hashing cover all three fields.
 */
package app.video.preview;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ThumbParam {
    /**
     * Only the timestamp and the region have getters; imageId is read only by equals, hashCode and
     * toString.
     */
    @SerializedName("timestamp")
    private int timestampInSec;
    @SerializedName("region")
    private Region region;
    @SerializedName("image_id")
    private int imageId;

    public final Region getRegion() {
        return this.region;
    }

    public final int getTimestampInSec() {
        return this.timestampInSec;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThumbParam)) {
            return false;
        }
        ThumbParam it = (ThumbParam) other;
        if (this.timestampInSec != it.timestampInSec) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, it.region)) {
            return false;
        }
        return this.imageId == it.imageId;
    }

    @Override
    public int hashCode() {
        // Requires a non-null region, because region.hashCode is called directly. Example:
        // timestamp 1, region hash 67 and imageId 2 gives (31+67)*31+2 = 3040.
        return Integer.hashCode(this.imageId) + ((this.region.hashCode() + (Integer.hashCode(this.timestampInSec) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ThumbParam(timestampInSec=");
        sb.append(this.timestampInSec);
        sb.append(", region=");
        sb.append(this.region);
        sb.append(", imageId=");
        sb.append(this.imageId);
        sb.append(')');
        return sb.toString();
    }
}
