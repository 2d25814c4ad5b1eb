// Stand-in for ExoPlayer's Format (a track's format values), built through Format.Builder.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

public final class Format {
    public static final int NO_VALUE = -1;
    public final String id;
    public final String label;
    public final String language;
    public final int bitrate;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final float frameRate;
    public final Metadata metadata;

    private Format(Builder b) {
        id = b.id; label = b.label; language = b.language; bitrate = b.bitrate; sampleMimeType = b.sampleMimeType;
        width = b.width; height = b.height; frameRate = b.frameRate; metadata = b.metadata;
    }

    /**
     * Copies only the fields this stub keeps; ExoPlayer's buildUpon carries every format field,
     * including peak bitrate and codecs.
     */
    public Builder buildUpon() {
        return new Builder().setId(id).setLabel(label).setLanguage(language).setAverageBitrate(bitrate)
                .setSampleMimeType(sampleMimeType).setWidth(width).setHeight(height).setFrameRate(frameRate).setMetadata(metadata);
    }

    /**
     * Shorter than ExoPlayer's string, which also lists the container mime type, codecs, channel
     * count and sample rate.
     */
    @Override public String toString() {
        return "Format(" + id + ", " + label + ", " + sampleMimeType + ", " + bitrate + ", " + language + ", [" + width + ", " + height + ", " + frameRate + "])";
    }

    public static final class Builder {
        private String id, label, language, sampleMimeType;
        private int bitrate = NO_VALUE, width = NO_VALUE, height = NO_VALUE;
        private float frameRate = NO_VALUE;
        private Metadata metadata;

        public Builder setId(String id) { this.id = id; return this; }
        public Builder setLabel(String label) { this.label = label; return this; }
        public Builder setLanguage(String language) { this.language = language; return this; }
        public Builder setAverageBitrate(int bitrate) { this.bitrate = bitrate; return this; }
        public Builder setSampleMimeType(String mimeType) { this.sampleMimeType = mimeType; return this; }
        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setFrameRate(float frameRate) { this.frameRate = frameRate; return this; }
        public Builder setMetadata(Metadata metadata) { this.metadata = metadata; return this; }
        public Format build() { return new Format(this); }
    }
}
