// Stand-in for ExoPlayer's Cue: a subtitle text.
package com.google.android.exoplayer2.text;

public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) { this.text = text; }
}
