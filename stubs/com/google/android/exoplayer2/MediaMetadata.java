// Stand-in for ExoPlayer's MediaMetadata (title of the current item; a builder for the other fields).
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Bundle;

public final class MediaMetadata implements Bundleable {
    public static final MediaMetadata EMPTY = new MediaMetadata(null);
    /** Rebuilds the metadata from its title (field 0). */
    public static final Creator<MediaMetadata> CREATOR = bundle -> new MediaMetadata(bundle.getCharSequence(keyForField(0)));
    public final CharSequence title;
    public MediaMetadata(CharSequence title) { this.title = title; }

    /** Bundle key of a field: its number in base 36. */
    public static String keyForField(int field) { return Integer.toString(field, 36); }

    /** Collects the fields of a media item; the stand-in keeps the title. */
    public static final class Builder {
        public CharSequence title;
        public CharSequence artist;
        public CharSequence albumTitle;
        public CharSequence albumArtist;
        public CharSequence displayTitle;
        public CharSequence subtitle;
        public CharSequence description;
        public Uri mediaUri;
        public Rating userRating;
        public Rating overallRating;
        public byte[] artworkData;
        public Integer artworkDataType;
        public Uri artworkUri;
        public Integer trackNumber;
        public Integer totalTrackCount;
        public Integer folderType;
        public Boolean isPlayable;
        public Integer recordingYear;
        public Integer recordingMonth;
        public Integer recordingDay;
        public Integer releaseYear;
        public Integer releaseMonth;
        public Integer releaseDay;
        public CharSequence writer;
        public CharSequence composer;
        public CharSequence conductor;
        public Integer discNumber;
        public Integer totalDiscCount;
        public CharSequence genre;
        public CharSequence compilation;
        public Bundle extras;

        public MediaMetadata build() { return new MediaMetadata(title); }
    }
}
