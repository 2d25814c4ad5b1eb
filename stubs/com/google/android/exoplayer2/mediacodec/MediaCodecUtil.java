// Stand-in for ExoPlayer's MediaCodecUtil: the codec-name pattern and the decoder score hook.
package com.google.android.exoplayer2.mediacodec;

import java.util.regex.Pattern;

public final class MediaCodecUtil {
    /** Codec profile strings such as "avc1.64001F". */
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private MediaCodecUtil() {
    }

    /** Scores a decoder; decoders with a higher score are preferred. */
    public interface ScoreProvider<T> {
        int getScore(T t);
    }
}
