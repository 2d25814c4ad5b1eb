// Stand-in for ExoPlayer's DecoderReuseEvaluation: whether a decoder is kept across a format change.
package com.google.android.exoplayer2.decoder;

import com.google.android.exoplayer2.Format;

public final class DecoderReuseEvaluation {
    public final String decoderName;
    public final Format oldFormat;
    public final Format newFormat;
    public final int result;

    public DecoderReuseEvaluation(String decoderName, Format oldFormat, Format newFormat, int result) {
        this.decoderName = decoderName;
        this.oldFormat = oldFormat;
        this.newFormat = newFormat;
        this.result = result;
    }
}
