/*
 * Holds, in mutable and serializable form, what the player needs for one media item: the asset and
 * its URL, titles and body, artwork, neighbouring episodes with their bitmaps, usage model, an ad
 * schedule XML and a start position. The constructor applies its default bits and leaves most
 * descriptive fields null, so callers fill them through the setters afterwards. equals and
 * hashCode cover every field, so changing any field after the object is used as a hash key changes
 * its hash. Read-only helpers derive playback flags from the usage model and the schedule.
 */
package player;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.UsageModel;

import hashing.HashCombiner;

import logging.Logger2;

public final class MediaMetaData implements Serializable {
    private int id;
    private Asset asset;
    private boolean isTrailer;
    private String mediaTitle;
    private String mediaSubTitle;
    private String mediaBody;
    private String artPath;
    private boolean isSerial;
    private Integer nextEpisodeId;
    private Integer prevEpisodeId;
    private Bitmap nextEpisodeDrawable;
    private Bitmap prevEpisodeDrawable;
    private UsageModel usageModel;
    private String vmapXml;
    private long positionMills;

    // Bits of i pick default values; titles, body, episode data and usage model start empty
    // and are filled in through the setters.
    public MediaMetaData(
            int id,
            Asset asset,
            boolean z,
            String mediaTitle,
            String mediaSubTitle,
            String mediaBody,
            String artPath,
            boolean isSerial,
            Integer nextEpisodeId,
            Integer num2,
            Bitmap bitmap,
            Bitmap bitmap2,
            UsageModel usageModel,
            String xml,
            long j2,
            int i) {
        // Only bits 4, 64, 128, 8192 and 16384 are checked; every other bit changes nothing. For
        // example i = 8192 | 16384 with xml "x" and j2 500 stores vmapXml "" and positionMills 0.
        if ((i & 128) != 0) {
            isSerial = false;
        }
        // Bit 8192 starts vmapXml as an empty string, which hasVmapXml reports as absent; without
        // that bit it keeps the passed xml.
        xml = (i & 8192) != 0 ? "" : xml;
        // Bit 4 forces isTrailer false, bit 64 sets artPath to null and bit 16384 starts at
        // position 0.
        z = (i & 4) != 0 ? false : z;

        artPath = (i & 64) != 0 ? null : artPath;
        j2 = (i & 16384) != 0 ? 0L : j2;

        this.id = id;
        this.asset = asset;
        this.isTrailer = z;
        this.mediaTitle = null;
        this.mediaSubTitle = null;
        this.mediaBody = null;
        this.artPath = artPath;
        this.isSerial = isSerial;
        this.nextEpisodeId = null;
        this.prevEpisodeId = null;
        this.nextEpisodeDrawable = null;
        this.prevEpisodeDrawable = null;
        this.usageModel = null;
        // vmapXml stays null if null was passed without bit 8192; getExtras and
        // isBackgroundTransparent check for null before reading it.
        this.vmapXml = xml;
        this.positionMills = j2;
    }

    public final void setPrevEpisodeId(Integer num) {
        this.prevEpisodeId = num;
    }

    public final void setSerial(boolean mp) {
        this.isSerial = mp;
    }

    public final void setUsageModel(UsageModel usageModel) {
        this.usageModel = usageModel;
    }

    public final void setVmapXml(String xml) {
        vmapXml = xml;
    }

    public final String getArtPath() {
        return artPath;
    }

    public final Asset getAsset() {
        return asset;
    }

    public final String getMediaBody() {
        return mediaBody;
    }

    public final String getUrl() {
        // Requires a non-null asset; a null URL is logged and still returned as null, so callers
        // must handle it.
        if (asset.getUrl() == null) {
            Logger2.tree.log("Url can't be null, asset = " + asset);
        }
        return asset.getUrl();
    }

    public final String getMediaSubTitle() {
        return mediaSubTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaMetaData)) {
            return false;
        }
        MediaMetaData other = (MediaMetaData) o;
        // Fields are compared in declaration order and the first difference returns false;
        // nullable fields go through Intrinsics.areEqual, so two nulls match.
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(asset, other.asset)) {
            return false;
        }
        if (isTrailer != other.isTrailer) {
            return false;
        }
        if (!Intrinsics.areEqual(mediaTitle, other.mediaTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(mediaSubTitle, other.mediaSubTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(mediaBody, other.mediaBody)) {
            return false;
        }
        if (!Intrinsics.areEqual(artPath, other.artPath)) {
            return false;
        }
        if (isSerial != other.isSerial) {
            return false;
        }
        if (!Intrinsics.areEqual(nextEpisodeId, other.nextEpisodeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(prevEpisodeId, other.prevEpisodeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(nextEpisodeDrawable, other.nextEpisodeDrawable)) {
            return false;
        }
        if (!Intrinsics.areEqual(prevEpisodeDrawable, other.prevEpisodeDrawable)) {
            return false;
        }
        // usageModel is compared by identity rather than through equals.
        if (usageModel != other.usageModel) {
            return false;
        }
        if (!Intrinsics.areEqual(vmapXml, other.vmapXml)) {
            return false;
        }
        return positionMills == other.positionMills;
    }

    public final String getMediaTitle() {
        return mediaTitle;
    }

    public final Bitmap getNextEpisodeDrawable() {
        return nextEpisodeDrawable;
    }

    public final int getId() {
        return id;
    }

    public final Integer getNextEpisodeId() {
        return nextEpisodeId;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the fields in equals order, with null counted as 0 and
        // booleans as 1 or 0; id 2 starts it at 62. asset is dereferenced directly, so it must not
        // be null here.
        int result = Integer.hashCode(id) * 31;
        result = (asset.hashCode() + result) * 31;
        result = (result + (isTrailer ? 1 : 0)) * 31;
        result = (result + (mediaTitle == null ? 0 : mediaTitle.hashCode())) * 31;
        result = (result + (mediaSubTitle == null ? 0 : mediaSubTitle.hashCode())) * 31;
        result = (result + (mediaBody == null ? 0 : mediaBody.hashCode())) * 31;
        result = (result + (artPath == null ? 0 : artPath.hashCode())) * 31;
        result = (result + (isSerial ? 1 : 0)) * 31;
        result = (result + (nextEpisodeId == null ? 0 : nextEpisodeId.hashCode())) * 31;
        result = (result + (prevEpisodeId == null ? 0 : prevEpisodeId.hashCode())) * 31;
        result = (result + (nextEpisodeDrawable == null ? 0 : nextEpisodeDrawable.hashCode())) * 31;
        result = (result + (prevEpisodeDrawable == null ? 0 : prevEpisodeDrawable.hashCode())) * 31;
        result = (result + (usageModel == null ? 0 : usageModel.hashCode())) * 31;
        // HashCombiner folds vmapXml into the running value; the position hash is added last
        // without a further multiply.
        result = HashCombiner.combine(vmapXml, result, 31);
        return Long.hashCode(positionMills) + result;
    }

    public final long getPositionMills() {
        return positionMills;
    }

    public final Bitmap getPrevEpisodeDrawable() {
        return prevEpisodeDrawable;
    }

    public final Integer getPrevEpisodeId() {
        return prevEpisodeId;
    }

    public final UsageModel getUsageModel() {
        return usageModel;
    }

    public final String getVmapXml() {
        return vmapXml;
    }

    public final boolean hasVmapXml() {
        // Calls length() on the field, so it must not be null; "" gives false and any other string
        // true.
        return vmapXml.length() > 0;
    }

    public final boolean isSerial() {
        return isSerial;
    }

    public final boolean isTrailer() {
        return isTrailer;
    }

    public final void setArtPath(String imageUrl) {
        artPath = imageUrl;
    }

    public final void setAsset(Asset asset) {
        this.asset = asset;
    }

    public final void setMediaBody(String mediaBody) {
        this.mediaBody = mediaBody;
    }

    public final void setMediaSubTitle(String mediaSubTitle) {
        this.mediaSubTitle = mediaSubTitle;
    }

    @Override
    public String toString() {
        // Format follows a Kotlin data class: every field as name=value in declaration order,
        // bitmaps included through their own toString.
        return "MediaMetaData(id=" +
                id +
                ", asset=" +
                asset +
                ", isTrailer=" +
                isTrailer +
                ", mediaTitle=" +
                mediaTitle +
                ", mediaSubTitle=" +
                mediaSubTitle +
                ", mediaBody=" +
                mediaBody +
                ", artPath=" +
                artPath +
                ", isSerial=" +
                isSerial +
                ", nextEpisodeId=" +
                nextEpisodeId +
                ", prevEpisodeId=" +
                prevEpisodeId +
                ", nextEpisodeDrawable=" +
                nextEpisodeDrawable +
                ", prevEpisodeDrawable=" +
                prevEpisodeDrawable +
                ", usageModel=" +
                usageModel +
                ", vmapXml=" +
                vmapXml +
                ", positionMills=" +
                positionMills +
                ')';
    }

    public final void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public final void setNextEpisodeDrawable(Bitmap bitmap) {
        nextEpisodeDrawable = bitmap;
    }

    public final void setNextEpisodeId(Integer num) {
        nextEpisodeId = num;
    }

    public final void setPrevEpisodeDrawable(Bitmap bitmap) {
        prevEpisodeDrawable = bitmap;
    }
    /** Sets the line under the title (the series and season, for an episode). */
    public final void setSubtitle(String subtitle) {
        // Only forwards to setMediaSubTitle, so both setters write the same field.
        setMediaSubTitle(subtitle);
    }

    public final boolean hasNextEpisode() {
        // Only the id decides; a next-episode bitmap without an id still gives false.
        return nextEpisodeId != null;
    }

    /** Content with ads (ad-supported, or with an ad schedule) plays over a transparent background, so the ad layer shows. */
    public final boolean isBackgroundTransparent() {
        // True for AVOD usage or a non-empty schedule; with another usage model and vmapXml "" or
        // null it is false. The null test must come first because hasVmapXml reads the length.
        return usageModel == UsageModel.AVOD || (vmapXml != null && hasVmapXml());
    }

    /** The media item this is; the same content has the same id and content type. */
    public final Integer getMediaItemId() {
        // Boxes the int id, so the result is never null.
        return id;
    }

    public final ru.rt.video.app.networkdata.data.ContentType getContentType() {
        // Constant: every instance reports MEDIA_ITEM whatever its asset or flags.
        return ru.rt.video.app.networkdata.data.ContentType.MEDIA_ITEM;
    }

    /** True when the content brings subtitle or audio tracks of its own; none here does, so switching content keeps the track settings. */
    public final boolean hasCustomTracks() {
        // Constant false for every instance.
        return false;
    }

    /** The ad schedule (VMAP) the player requests ads from, or "" without one. */
    public final String getExtras() {
        // Maps a null schedule to "" so callers always get a string; otherwise returns the stored
        // XML as is.
        return vmapXml == null ? "" : vmapXml;
    }
}
