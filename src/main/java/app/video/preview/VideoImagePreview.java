/*
 * Gson-mapped root of a preview description, holding a list of ThumbParam entries and a list of
 * ImageParam entries. Both lists take part in equality, hashing and toString.
 */
package app.video.preview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class VideoImagePreview {
    @SerializedName("thumbs")
    private List<ThumbParam> thumbs;
    @SerializedName("images")
    private List<ImageParam> images;

    public final List<ImageParam> getImages() {
        return this.images;
    }

    public final List<ThumbParam> getThumbs() {
        return this.thumbs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoImagePreview)) {
            return false;
        }
        VideoImagePreview it = (VideoImagePreview) other;
        if (!Intrinsics.areEqual(this.thumbs, it.thumbs)) {
            return false;
        }
        return Intrinsics.areEqual(this.images, it.images);
    }

    @Override
    public int hashCode() {
        // Both lists must be non-null here, because their hashCode is called directly. The hash is
        // thumbs.hashCode()*31 + images.hashCode(), each following the java.util.List contract, so
        // two empty lists give 1*31+1 = 32.
        return this.images.hashCode() + (this.thumbs.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoImagePreview(thumbs=");
        sb.append(this.thumbs);
        sb.append(", images=");
        sb.append(this.images);
        sb.append(')');
        return sb.toString();
    }
}
