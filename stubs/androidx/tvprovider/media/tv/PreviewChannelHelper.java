// Stand-in for androidx.tvprovider.media.tv.PreviewChannelHelper (tvprovider 1.0.0, not served here): preview-program updates through the content resolver.
package androidx.tvprovider.media.tv;

import android.content.Context;

public class PreviewChannelHelper {
    private final Context mContext;

    public PreviewChannelHelper(Context context) {
        this.mContext = context;
    }

    public void updatePreviewProgram(long programId, PreviewProgram update) {
        mContext.getContentResolver().update(TvContractCompat.buildPreviewProgramUri(programId),
                update.toContentValues(), null, null);
    }
}
