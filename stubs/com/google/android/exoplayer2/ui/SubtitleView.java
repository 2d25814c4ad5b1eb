// Stand-in for ExoPlayer's SubtitleView: a FrameLayout that keeps the cues, style and text size it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.text.Cue;
import java.util.Collections;
import java.util.List;

/**
 * Draws nothing: cues, style and text size are only stored, whereas ExoPlayer's view renders the
 * cues.
 */
public final class SubtitleView extends FrameLayout {
    private List<Cue> cues = Collections.emptyList();
    private Object style;
    private int textSizeUnit;
    private float textSize;

    public SubtitleView(Context context) { this(context, null); }

    public SubtitleView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setCues(List<Cue> cues) { this.cues = cues == null ? Collections.emptyList() : cues; }

    public List<Cue> getCues() { return cues; }

    public void setStyle(CaptionStyleCompat style) { this.style = style; }

    public void setStyle(com.google.android.exoplayer2.text.CaptionStyleCompat style) { this.style = style; }

    public void setFixedTextSize(int unit, float size) { this.textSizeUnit = unit; this.textSize = size; }
}
