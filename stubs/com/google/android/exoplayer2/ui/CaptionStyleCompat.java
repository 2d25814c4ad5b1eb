// Stand-in for ExoPlayer's ui.CaptionStyleCompat: caption colors, edge and typeface.
package com.google.android.exoplayer2.ui;

import android.graphics.Typeface;

public final class CaptionStyleCompat {
    public static final int EDGE_TYPE_NONE = 0;
    public static final int EDGE_TYPE_OUTLINE = 1;
    /**
     * ExoPlayer also has raised and depressed edge types; this stub lacks them.
     */
    public static final int EDGE_TYPE_DROP_SHADOW = 2;
    public final int foregroundColor, backgroundColor, windowColor, edgeType, edgeColor;
    public final Typeface typeface;

    public CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor; this.backgroundColor = backgroundColor; this.windowColor = windowColor;
        this.edgeType = edgeType; this.edgeColor = edgeColor; this.typeface = typeface;
    }
}
