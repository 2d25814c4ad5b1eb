// Stand-in for ExoPlayer's LoadControl (marker interface for the player's buffering policy).
package com.google.android.exoplayer2;

public interface LoadControl {
}
