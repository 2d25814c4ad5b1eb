package tvchannels;

import android.media.tv.TvContract;
import android.net.Uri;

/**
 * The TV provider's tables that the home-screen channels use.
 */
public final class TvChannelsContract {
    /** The channels table. */
    public static final Uri CONTENT_URI = TvContract.Channels.CONTENT_URI;
    /** The preview programs table. */
    public static final Uri PREVIEW_PROGRAMS_URI = Uri.parse("content://android.media.tv/preview_program");

    private TvChannelsContract() {
    }

    public static Uri channelUri(long channelId) {
        return TvContract.buildChannelUri(channelId);
    }

    public static Uri channelLogoUri(long channelId) {
        return TvContract.buildChannelLogoUri(channelId);
    }

    public static Uri previewProgramUri(long programId) {
        return Uri.withAppendedPath(PREVIEW_PROGRAMS_URI, String.valueOf(programId));
    }

    /** The preview programs of one channel. */
    public static Uri previewProgramsOfChannel(long channelId) {
        return PREVIEW_PROGRAMS_URI.buildUpon().appendQueryParameter("channel", String.valueOf(channelId)).build();
    }
}
