/*
 * Forces each line the span covers to a fixed pixel height and spreads the extra space evenly
 * above and below the text.
 */
package app.text.span;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import kotlin.jvm.internal.Intrinsics;

public final class CenteredLineHeightSpan implements LineHeightSpan {
    /**
     * Target height in pixels. chooseHeight uses this field, not its own lineHeight parameter.
     */
    public final int lineHeight;

    public CenteredLineHeightSpan(int i) {
        this.lineHeight = i;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(fm, "fm");
        int ascent = fm.ascent;
        int descent = fm.descent;
        // Spread the extra height evenly above and below the text
        int i = (this.lineHeight - (ascent * (-1) + descent)) / 2;
        // Example: a lineHeight of 60 with ascent -20 and descent 10 gives i = 15, so ascent
        // becomes -35 and descent 25, for a total of 60. With 61, integer division also gives 15,
        // so one pixel is lost. A lineHeight below the text height makes i negative and shrinks
        // the line.
        fm.ascent = fm.top = ascent - i;
        fm.descent = fm.bottom = descent + i;
    }
}
