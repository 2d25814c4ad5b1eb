/*
 * Serializable value describing one splash media file: a required url, an optional stream format,
 * and a width and height. Equality, hashing and text all use these four fields.
 */
package app.vodsplash;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import utils.TextBuilder;

import hashing.HashUtils;

import ru.rt.video.app.vod_splash.StreamFormat;

public final class VodSplashMediaFile implements Serializable {
    private final StreamFormat format;
    private final int height;
    private final int width;
    private final String url;

    public VodSplashMediaFile(String str, StreamFormat streamFormat, int i, int i2) {
        // The url is checked for null before any field is set, so hashCode can call url.hashCode()
        // directly.
        Intrinsics.checkNotNullParameter(str, "url");
        this.url = str;
        this.format = streamFormat;
        this.width = i;
        this.height = i2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VodSplashMediaFile)) {
            return false;
        }
        VodSplashMediaFile vodSplashMediaFile = (VodSplashMediaFile) obj;
        if (!Intrinsics.areEqual(this.url, vodSplashMediaFile.url)) {
            return false;
        }
        // Formats are compared by reference, so two null formats count as equal.
        if (this.format != vodSplashMediaFile.format) {
            return false;
        }
        if (this.width != vodSplashMediaFile.width) {
            return false;
        }
        return this.height == vodSplashMediaFile.height;
    }

    public int hashCode() {
        int hashCode = this.url.hashCode() * 31;
        StreamFormat streamFormat = this.format;
        // The url-and-format part is scaled by 31 and combined with the width by
        // HashUtils.combineInt, then the height is added. For example, with a null format the
        // first part is url.hashCode()*31.
        return Integer.hashCode(this.height) + HashUtils.combineInt(this.width, (hashCode + (streamFormat == null ? 0 : streamFormat.hashCode())) * 31, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VodSplashMediaFile(url=");
        sb.append(this.url);
        sb.append(", format=");
        sb.append(this.format);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return TextBuilder.appendAndGet(sb, this.height, ')');
    }
}
