package spans;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a run of text, optionally in bold (drawn bold, so any font works).
 */
public class ColorSpan extends ForegroundColorSpan {
    public final boolean isBold;

    public ColorSpan(int color, boolean isBold) {
        super(color);
        this.isBold = isBold;
    }

    /**
     * Default-arguments form: bit 2 of the mask leaves the text regular, whatever isBold says.
     */
    public ColorSpan(int color, boolean isBold, int mask) {
        this(color, (mask & 2) == 0 && isBold);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setFakeBoldText(isBold);
    }
}
