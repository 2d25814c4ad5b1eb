// Stand-in for androidx.tvprovider.media.tv.TvContractCompat (tvprovider 1.0.0, not served here): the provider's URIs, from the platform's TvContract.
package androidx.tvprovider.media.tv;

import android.content.ContentUris;
import android.net.Uri;

public final class TvContractCompat {
    private TvContractCompat() {
    }

    public static Uri buildChannelUri(long channelId) {
        return ContentUris.withAppendedId(Channels.CONTENT_URI, channelId);
    }

    public static Uri buildPreviewProgramUri(long previewProgramId) {
        return ContentUris.withAppendedId(PreviewPrograms.CONTENT_URI, previewProgramId);
    }

    /**
     * Unlike the library, where BaseTvColumns extends BaseColumns and adds COLUMN_PACKAGE_NAME,
     * this stub declares only _ID itself.
     */
    public interface BaseTvColumns {
        String _ID = "_id";
    }

    public static final class Channels implements BaseTvColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://android.media.tv/channel");

        private Channels() {
        }
    }

    public static final class PreviewPrograms implements BaseTvColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://android.media.tv/preview_program");

        private PreviewPrograms() {
        }
    }
}
