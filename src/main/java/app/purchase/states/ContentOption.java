/*
 * Describes a piece of content inside a purchase offer: id, content and media item types, name,
 * season and episode numbers, and video quality. equals compares all seven fields, and hashCode
 * folds the same fields in the same order, so equal objects hash alike.
 */
package app.purchase.states;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.VodQuality;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCombiner;

public final class ContentOption implements Serializable {
    private Integer episodeNumber;
    private int id;
    private MediaItemType mediaItemType;
    private String name;
    private VodQuality quality;
    private Integer seasonNumber;
    private ContentType type;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentOption)) {
            return false;
        }
        ContentOption contentOption = (ContentOption) other;
        // Primitive and ==-compared fields are checked first; the remaining fields go through
        // Intrinsics.areEqual, which treats two nulls as equal.
        return this.id == contentOption.id && this.type == contentOption.type && this.mediaItemType == contentOption.mediaItemType && Intrinsics.areEqual(this.name, contentOption.name) && Intrinsics.areEqual(this.seasonNumber, contentOption.seasonNumber) && Intrinsics.areEqual(this.episodeNumber, contentOption.episodeNumber) && this.quality == contentOption.quality;
    }

    public int hashCode() {
        // Starts from id*31 plus the type hash, so type must be non-null here. For example, id 5
        // gives 155 plus the type's hash before the next multiply by 31.
        int typeHash = (this.type.hashCode() + (Integer.hashCode(this.id) * 31)) * 31;
        MediaItemType mediaItemType = this.mediaItemType;
        int nameHash = HashCombiner.combine(this.name, (typeHash + (mediaItemType == null ? 0 : mediaItemType.hashCode())) * 31, 31);
        Integer seasonNumber = this.seasonNumber;
        int seasonHash = (nameHash + (seasonNumber == null ? 0 : seasonNumber.hashCode())) * 31;
        Integer episodeNumber = this.episodeNumber;
        // quality is dereferenced without a null check, so it must be set. Nullable season and
        // episode numbers add 0 when absent.
        return this.quality.hashCode() + ((seasonHash + (episodeNumber != null ? episodeNumber.hashCode() : 0)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContentOption(id=").append(this.id).append(", type=").append(this.type).append(", mediaItemType=").append(this.mediaItemType).append(", name=").append(this.name).append(", seasonNumber=").append(this.seasonNumber).append(", episodeNumber=");
        sb.append(this.episodeNumber).append(", quality=").append(this.quality).append(')');
        return sb.toString();
    }
}
