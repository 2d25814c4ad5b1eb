// Stand-in for ExoPlayer's MediaItem (a uri and an optional ad tag uri).
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    public final String mediaId;
    public final PlaybackProperties playbackProperties;

    private MediaItem(String mediaId, PlaybackProperties props) {
        this.mediaId = mediaId;
        this.playbackProperties = props;
    }

    public static MediaItem fromUri(String uri) { return fromUri(Uri.parse(uri)); }

    public static MediaItem fromUri(Uri uri) { return new Builder().setUri(uri).build(); }

    public Builder buildUpon() {
        Builder b = new Builder().setMediaId(mediaId);
        if (playbackProperties != null) {
            b.setUri(playbackProperties.uri).setMimeType(playbackProperties.mimeType).setAdTagUri(playbackProperties.adTagUri);
        }
        return b;
    }

    public static final class PlaybackProperties {
        public final Uri uri;
        public final String mimeType;
        public final Uri adTagUri;

        PlaybackProperties(Uri uri, String mimeType, Uri adTagUri) {
            this.uri = uri; this.mimeType = mimeType; this.adTagUri = adTagUri;
        }
    }

    public static final class Builder {
        private String mediaId = "";
        private Uri uri;
        private String mimeType;
        private Uri adTagUri;

        public Builder setMediaId(String mediaId) { this.mediaId = mediaId; return this; }
        public Builder setUri(Uri uri) { this.uri = uri; return this; }
        public Builder setUri(String uri) { this.uri = uri == null ? null : Uri.parse(uri); return this; }
        public Builder setMimeType(String mimeType) { this.mimeType = mimeType; return this; }
        public Builder setAdTagUri(Uri adTagUri) { this.adTagUri = adTagUri; return this; }
        public MediaItem build() {
            return new MediaItem(mediaId, uri == null ? null : new PlaybackProperties(uri, mimeType, adTagUri));
        }
    }
}
