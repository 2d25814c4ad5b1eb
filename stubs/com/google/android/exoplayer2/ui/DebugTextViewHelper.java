// Stand-in for ExoPlayer's ui.DebugTextViewHelper (the older package of the same helper).
package com.google.android.exoplayer2.ui;

import android.widget.TextView;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class DebugTextViewHelper extends com.google.android.exoplayer2.util.DebugTextViewHelper {
    public DebugTextViewHelper(SimpleExoPlayer player, TextView textView) { super(player, textView); }
}
