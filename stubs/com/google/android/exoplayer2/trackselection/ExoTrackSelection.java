// Stand-in for ExoPlayer's ExoTrackSelection (only its Factory type is used).
package com.google.android.exoplayer2.trackselection;

public interface ExoTrackSelection extends TrackSelection {
    interface Factory {}
}
