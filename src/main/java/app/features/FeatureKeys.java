/*
 * Holds the fixed list of feature keys, here a single key built once when the class loads.
 */
package app.features;

import app.pinview.CoreUtilsKt;

import java.util.List;

public final class FeatureKeys {

    public static final FeatureKeys EMPTY = null;

    public static final List<String> keys = CoreUtilsKt.listOfSingle("use_video_image_preview_tv");
}
