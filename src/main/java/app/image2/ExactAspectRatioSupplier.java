/*
 * Deferred lookup that, when invoked, asks ImageProfileResolver for a profile whose aspect ratio
 * exactly equals the captured one, comparing the captured width with each profile's width.
 */
package app.image2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExactAspectRatioSupplier extends Lambda implements Function0 {
    public final int width;
    public final float aspectRatio;

    public ExactAspectRatioSupplier(int width, float aspectRatio) {
        super(0);
        this.width = width;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public Object invoke() {
        return ImageProfileResolver.INSTANCE.findProfile(width,
                new AspectRatioEqualsFilter(aspectRatio),
                ExactSizeSelector.INSTANCE);
    }
}
