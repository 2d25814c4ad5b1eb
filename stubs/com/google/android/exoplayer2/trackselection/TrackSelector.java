// Stand-in for ExoPlayer's TrackSelector (base of the selectors the player is built with).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
