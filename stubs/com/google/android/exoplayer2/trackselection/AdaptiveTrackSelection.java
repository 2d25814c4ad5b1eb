// Stand-in for ExoPlayer's AdaptiveTrackSelection (only its Factory is used).
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {}

    public static final class Factory implements ExoTrackSelection.Factory {
        public Factory() {}
    }
}
