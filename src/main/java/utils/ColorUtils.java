/*
 * Integer ARGB helpers: source-over compositing of two colors, built from a per-channel blend, and
 * replacement of a color's alpha byte.
 */
package utils;

import android.graphics.Color;

public final class ColorUtils {

    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    public static int blendChannel(int colorChannel0, int foregroundAlphaMaxValue, int colorChannel1, int backgroundAlphaMaxValue, int outAlpha) {
        // outAlpha is zero only when both input alphas are zero, and returning early avoids
        // dividing by zero.
        if (outAlpha == 0) {
            return 0;
        }
        int inverseForegroundAlphaMaxValue = 255 - foregroundAlphaMaxValue;
        return (inverseForegroundAlphaMaxValue * (colorChannel1 * backgroundAlphaMaxValue) + (colorChannel0 * 255 * foregroundAlphaMaxValue)) / (outAlpha * 255);
    }

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // Combined coverage in 0..255: with foreground alpha 128 over an opaque background,
        // (127*0)/255 = 0, so outAlpha = 255.
        int outAlpha = 255 - (((255 - fgAlpha) * (255 - bgAlpha)) / 255);
        // Continuing that case, foreground red 255 over background red 0 gives (127*0*255 +
        // 255*255*128)/(255*255) = 128, with integer division truncating.
        int red = blendChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, outAlpha);
        int green = blendChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, outAlpha);
        return Color.argb(outAlpha, red, green, blendChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, outAlpha));
    }

    public static int setAlpha(int i, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and puts alpha in the top byte, so 0x00FF0000 with alpha 128
        // becomes 0x80FF0000.
        return (alpha << 24) | (i & 16777215);
    }
}
