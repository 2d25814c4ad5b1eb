package app.ui.elevation;

import com.google.android.material.color.MaterialColors;

import android.content.Context;

import ru.rt.video.app.tw.R;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Holds the elevation overlay settings of the current theme together with the surface color and the display
 * density.
 */
public class ElevationOverlayProvider {
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    /**
     * Every value is read once here, so later theme or density changes on the context are not
     * reflected.
     */
    public ElevationOverlayProvider(Context context) {
        // When the theme leaves these attributes unset, the overlay is off and both colors are 0.
        overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        displayDensity = context.getResources().getDisplayMetrics().density;
    }

}
