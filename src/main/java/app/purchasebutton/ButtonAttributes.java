/*
 * Single-entry attribute array naming purchaseButtonStyle, for reading that theme attribute.
 */
package app.purchasebutton;

import ru.rt.video.app.tw.R;

public final class ButtonAttributes {
    public static final int[] attributes = new int[]{R.attr.purchaseButtonStyle};
}
