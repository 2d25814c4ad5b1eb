// Stand-in for ExoPlayer's MediaItem (a uri and an optional ad tag uri).
package com.google.android.exoplayer2;

import android.net.Uri;

/**
 * Equality here is identity, while ExoPlayer's MediaItem and its clipping and live parts compare
 * their fields.
 */
public final class MediaItem implements Bundleable {
    /** Rebuilds an item from its id (field 0); the other parts keep their unset values. */
    public static final Creator<MediaItem> CREATOR = bundle -> new MediaItem(bundle.getString(keyForField(0), ""),
            ClippingProperties.UNSET, null, LiveConfiguration.UNSET, MediaMetadata.EMPTY);

    public final String mediaId;
    public final PlaybackProperties playbackProperties;
    public final ClippingProperties clippingProperties;
    public final LiveConfiguration liveConfiguration;
    public final MediaMetadata mediaMetadata;

    private MediaItem(String mediaId, PlaybackProperties props) {
        this(mediaId, ClippingProperties.UNSET, props, LiveConfiguration.UNSET, MediaMetadata.EMPTY);
    }

    public MediaItem(String mediaId, ClippingProperties clippingProperties, PlaybackProperties playbackProperties,
            LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata) {
        this.mediaId = mediaId;
        this.playbackProperties = playbackProperties;
        this.clippingProperties = clippingProperties;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
    }

    /** Bundle key of a field: its number in base 36. */
    public static String keyForField(int field) { return Integer.toString(field, 36); }

    /** Live playback offsets and speeds; unset values are C.TIME_UNSET and -1. */
    public static final class LiveConfiguration implements Bundleable {
        public static final LiveConfiguration UNSET = new LiveConfiguration(C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET, -3.4028235E38f, -3.4028235E38f);
        public static final Creator<LiveConfiguration> CREATOR = bundle -> new LiveConfiguration(
                bundle.getLong(keyForField(0), C.TIME_UNSET), bundle.getLong(keyForField(1), C.TIME_UNSET),
                bundle.getLong(keyForField(2), C.TIME_UNSET), bundle.getFloat(keyForField(3), -3.4028235E38f),
                bundle.getFloat(keyForField(4), -3.4028235E38f));
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }

    /** The part of the media to play: start and end positions. */
    public static final class ClippingProperties implements Bundleable {
        public static final ClippingProperties UNSET = new ClippingProperties(0, Long.MIN_VALUE, false, false, false);
        public static final Creator<ClippingProperties> CREATOR = bundle -> new ClippingProperties(
                bundle.getLong(keyForField(0), 0), bundle.getLong(keyForField(1), Long.MIN_VALUE),
                bundle.getBoolean(keyForField(2), false), bundle.getBoolean(keyForField(3), false),
                bundle.getBoolean(keyForField(4), false));
        public final long startPositionMs;
        public final long endPositionMs;
        public final boolean relativeToLiveWindow;
        public final boolean relativeToDefaultPosition;
        public final boolean startsAtKeyFrame;

        public ClippingProperties(long startPositionMs, long endPositionMs, boolean relativeToLiveWindow,
                boolean relativeToDefaultPosition, boolean startsAtKeyFrame) {
            this.startPositionMs = startPositionMs;
            this.endPositionMs = endPositionMs;
            this.relativeToLiveWindow = relativeToLiveWindow;
            this.relativeToDefaultPosition = relativeToDefaultPosition;
            this.startsAtKeyFrame = startsAtKeyFrame;
        }
    }

    public static MediaItem fromUri(String uri) { return fromUri(Uri.parse(uri)); }

    public static MediaItem fromUri(Uri uri) { return new Builder().setUri(uri).build(); }

    /**
     * Unlike ExoPlayer, the copy keeps only the id and playback properties, so build() gives back
     * unset clipping, unset live configuration and empty metadata.
     */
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
