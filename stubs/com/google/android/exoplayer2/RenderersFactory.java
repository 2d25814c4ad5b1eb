// Stand-in for ExoPlayer's RenderersFactory (marker: the stand-in player renders nothing).
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
