// Stand-in for ExoPlayer's TransferListener (marker: the stand-ins transfer nothing).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
