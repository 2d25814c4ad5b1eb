/*
 * Splash info for an image: id, media type, image url and a duration, with value equality over all
 * four fields.
 */
package app.vodsplash;

import kotlin.jvm.internal.Intrinsics;

import utils.TextBuilder;

import app.text.StringHashHelper;

import ru.rt.video.app.vod_splash.SplashMediaType;

public final class ImageVodSplashInfo extends VodSplashInfo {
    private final int duration;
    private final int id;
    private final SplashMediaType type;
    private final String url;

    public ImageVodSplashInfo(int i, SplashMediaType splashMediaType, String str, int i2) {
        super(null);
        this.id = i;
        this.type = splashMediaType;
        this.url = str;
        this.duration = i2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageVodSplashInfo)) {
            return false;
        }
        ImageVodSplashInfo imageVodSplashInfo = (ImageVodSplashInfo) obj;
        if (this.id != imageVodSplashInfo.id) {
            return false;
        }
        if (this.type != imageVodSplashInfo.type) {
            return false;
        }
        // Intrinsics.areEqual treats two null urls as equal and otherwise uses String.equals.
        if (!Intrinsics.areEqual(this.url, imageVodSplashInfo.url)) {
            return false;
        }
        return this.duration == imageVodSplashInfo.duration;
    }

    public int hashCode() {
        // With a null type, this part is just the id, for example 7. It is then scaled by 31 and
        // mixed with the url by StringHashHelper before the duration is added.
        int hashCode = (Integer.hashCode(this.id) * 31) + (this.type == null ? 0 : this.type.hashCode());
        return Integer.hashCode(this.duration) + StringHashHelper.combine(this.url, hashCode * 31, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ImageVodSplashInfo(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", duration=");
        // The builder, the duration and the closing parenthesis are handed to
        // TextBuilder.appendAndGet, whose return value is the resulting string.
        return TextBuilder.appendAndGet(sb, this.duration, ')');
    }
}
