/*
 * Gives ExoPlayer the single FrameworkMediaDrm passed in at construction, returning that same
 * instance for every scheme UUID. The checks throw if the stored instance or the UUID is null.
 */
package player.drm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class MediaDrmFactory implements ExoMediaDrm.Provider {
    public final FrameworkMediaDrm mediaDrm;

    public MediaDrmFactory(FrameworkMediaDrm drm) {
        this.mediaDrm = drm;
    }

    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        FrameworkMediaDrm drm = this.mediaDrm;
        Intrinsics.checkNotNullParameter(drm, "$mediaDrm");
        Intrinsics.checkNotNullParameter(uuid, "it");
        return drm;
    }
}
