// Stand-in for ExoPlayer's MediaCodecInfo: a decoder by name and MIME type.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecInfo {
    public final String name;
    public final String mimeType;

    public MediaCodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }
}
