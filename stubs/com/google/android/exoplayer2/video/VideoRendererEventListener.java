// Stand-in for ExoPlayer's VideoRendererEventListener and its dispatcher (renderer enabled, codec errors).
package com.google.android.exoplayer2.video;

import android.os.Handler;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface VideoRendererEventListener {
    default void onEnabled(DecoderCounters counters) {}

    default void onCodecError(Exception videoCodecError) {}
    default void onVideoInputFormatChanged(com.google.android.exoplayer2.Format format) {}
    default void onVideoInputFormatChanged(com.google.android.exoplayer2.Format format, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation decoderReuseEvaluation) {}

    /** Hands the renderer's events to the listener (host) on the listener's handler. */
    final class EventDispatcher {
        public final Handler handler;
        public final VideoRendererEventListener host;

        public EventDispatcher(Handler handler, VideoRendererEventListener host) {
            this.handler = handler;
            this.host = host;
        }
    }
}
