// Stand-in for ExoPlayer's ApicFrame: an ID3 attached picture.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Not an Id3Frame here, and has no equals or hashCode.
 */
public final class ApicFrame implements Metadata.Entry {
    public static final String ID = "APIC";
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }
}
