// Stand-in for ExoPlayer's AdsLoader: told the player, started when its AdsMediaSource is prepared, then released.
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSpec;

public interface AdsLoader {
    void setPlayer(Player player);

    void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId);

    void release();
    /** An ad could not be prepared; the stand-ins serve no ad, so there is nothing to skip. */
    default void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, java.io.IOException exception) {}
}
