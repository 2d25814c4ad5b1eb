/*
 * Gson-mapped description of one preview image: its thumbnail size, height, width, numeric id and
 * URL. Equality, hashing and a readable toString all cover the five fields.
 */
package app.video.preview;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ImageParam {
    /**
     * Only the URL and the thumbnail size have getters; height, width and id are read only by
     * equals, hashCode and toString.
     */
    @SerializedName("thumb_size")
    private ThumbSize thumbSize;
    @SerializedName("height")
    private int imageHeight;
    @SerializedName("width")
    private int imageWidth;
    @SerializedName("id")
    private int id;
    @SerializedName("url")
    private String imageUrl;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final ThumbSize getThumbSize() {
        return this.thumbSize;
    }

    /**
     * Compares fields in declaration order. thumbSize and imageUrl go through Intrinsics.areEqual,
     * so two nulls count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageParam)) {
            return false;
        }
        ImageParam it = (ImageParam) other;
        if (!Intrinsics.areEqual(this.thumbSize, it.thumbSize)) {
            return false;
        }
        if (this.imageHeight != it.imageHeight) {
            return false;
        }
        if (this.imageWidth != it.imageWidth) {
            return false;
        }
        if (this.id != it.id) {
            return false;
        }
        return Intrinsics.areEqual(this.imageUrl, it.imageUrl);
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over thumbSize, height, width, id and url in that order, with
        // null objects counting as 0. Example: thumbSize null, height 1, width 0, id 0 and url
        // null gives (((1*31+0)*31+0)*31)+0 = 29791.
        return (this.imageUrl == null ? 0 : this.imageUrl.hashCode()) + ((Integer.hashCode(this.id) + ((Integer.hashCode(this.imageWidth) + ((Integer.hashCode(this.imageHeight) + ((this.thumbSize == null ? 0 : this.thumbSize.hashCode()) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ImageParam(thumbSize=");
        sb.append(this.thumbSize);
        sb.append(", imageHeight=");
        sb.append(this.imageHeight);
        sb.append(", imageWidth=");
        sb.append(this.imageWidth);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(')');
        return sb.toString();
    }
}
