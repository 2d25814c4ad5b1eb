/*
 * Adapts DashPlayer's DrmSessionManager to ExoPlayer's DrmSessionManagerProvider, which media
 * source factories query per media item. DashPlayer creates variant 0 for the encrypted DASH
 * content source and variant 1 for the ad media factory. The MediaItem argument is never read.
 */
package player.drm;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class SourceProviderAdapter implements DrmSessionManagerProvider {
    /**
     * Only distinguishes call sites. Any value other than 0 takes the default branch.
     */
    public final int variant;
    private final DashPlayer owner;

    public SourceProviderAdapter(DashPlayer dashPlayer, int variant) {
        this.variant = variant;
        this.owner = dashPlayer;
    }

    // Both variants hand out the player's DRM session manager.
    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        switch (variant) {
            case 0: {
                DashPlayer dashPlayer = this.owner;
                Intrinsics.checkNotNullParameter(dashPlayer, "this$0");
                return dashPlayer.drmSessionManager;
            }
            default: {
                DashPlayer dashPlayer = this.owner;
                Intrinsics.checkNotNullParameter(dashPlayer, "this$0");
                return dashPlayer.drmSessionManager;
            }
        }
    }
}
