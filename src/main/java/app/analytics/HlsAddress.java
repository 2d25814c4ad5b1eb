/*
 * Immutable pair of HLS master and media playlist strings, serialized by Gson under hls_* keys and
 * embedded in the start, status and stop analytic records. Equality compares both strings through
 * Kotlin's null-tolerant areEqual.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import text.StringBuilders;

public final class HlsAddress {
    @SerializedName("hls_master_playlist")
    private final String hlsMasterPlaylist;
    @SerializedName("hls_media_playlist")
    private final String hlsMediaPlaylist;

    public HlsAddress(String hlsMasterPlaylist, String hlsMediaPlaylist) {
        this.hlsMasterPlaylist = hlsMasterPlaylist;
        this.hlsMediaPlaylist = hlsMediaPlaylist;
    }

    @Override
    public String toString() {
        StringBuilder sb = text.StringBuilders.create("HlsAddress(hlsMasterPlaylist=");
        sb.append(hlsMasterPlaylist);
        sb.append(", hlsMediaPlaylist=");
        return StringBuilders.appendAndFinish(sb, hlsMediaPlaylist, ')');
    }

    @Override
    public int hashCode() {
        // Combines the master hash and then the media hash with multiplier 31, so swapping the two
        // playlists generally yields a different hash.
        return hlsMediaPlaylist.hashCode() + ((hlsMasterPlaylist.hashCode() + 0) * 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HlsAddress)) {
            return false;
        }
        HlsAddress that = (HlsAddress) other;
        if (!Intrinsics.areEqual(hlsMasterPlaylist, that.hlsMasterPlaylist)) {
            return false;
        }
        return Intrinsics.areEqual(hlsMediaPlaylist, that.hlsMediaPlaylist);
    }
}
