// Stand-in for ExoPlayer's AudioRendererEventListener and its dispatcher (decoder release, sink errors).
package com.google.android.exoplayer2.audio;

import android.os.Handler;

public interface AudioRendererEventListener {
    default void onDecoderReleased(String decoderName) {}

    default void onAudioSinkError(Exception audioSinkError) {}
    default void onAudioInputFormatChanged(com.google.android.exoplayer2.Format format) {}
    default void onAudioInputFormatChanged(com.google.android.exoplayer2.Format format, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation decoderReuseEvaluation) {}

    /** Hands the renderer's events to the listener on the listener's handler. */
    final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
