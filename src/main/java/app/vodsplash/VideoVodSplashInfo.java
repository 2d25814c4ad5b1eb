/*
 * Splash info for a video: id, media type and a list of VodSplashMediaFile entries, with equality
 * and hashing over all three.
 */
package app.vodsplash;

import java.util.List;

import text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.vod_splash.SplashMediaType;

public final class VideoVodSplashInfo extends VodSplashInfo {
    private final int id;
    private final List<VodSplashMediaFile> mediaFiles;
    private final SplashMediaType type;

    public VideoVodSplashInfo(int i, SplashMediaType splashMediaType, List<VodSplashMediaFile> list) {
        super(null);
        this.id = i;
        this.type = splashMediaType;
        this.mediaFiles = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoVodSplashInfo)) {
            return false;
        }
        VideoVodSplashInfo videoVodSplashInfo = (VideoVodSplashInfo) obj;
        if (this.id != videoVodSplashInfo.id) {
            return false;
        }
        if (this.type != videoVodSplashInfo.type) {
            return false;
        }
        // List equality goes element by element in order, so the same files in a different order
        // make the objects unequal.
        if (!Intrinsics.areEqual(this.mediaFiles, videoVodSplashInfo.mediaFiles)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = (Integer.hashCode(this.id) * 31) + (this.type == null ? 0 : this.type.hashCode());
        // Example: id 1, a null type and an empty list give (1*31+0)*31 + 1 = 962, since an empty
        // List hashes to 1.
        return this.mediaFiles.hashCode() + (hashCode * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoVodSplashInfo(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", mediaFiles=");
        // The builder, the list and the closing parenthesis are handed to
        // StringBuilders.appendValue, whose return value is the resulting string.
        return StringBuilders.appendValue(sb, this.mediaFiles, ')');
    }
}
