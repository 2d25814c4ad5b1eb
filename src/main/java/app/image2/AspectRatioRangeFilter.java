/*
 * Predicate that accepts a profile whose aspect ratio lies within 0.15 of the captured ratio,
 * bounds included; resolveWithFallback uses it when the narrower search finds nothing.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AspectRatioRangeFilter extends Lambda implements Function1 {

    public final float aspectRatio;

    public AspectRatioRangeFilter(float f) {
        super(1);
        this.aspectRatio = f;
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        float f = this.aspectRatio;
        float fAspectRatio = androidProfile.getAspectRatio();
        // Example: a captured 0.56 accepts ratios from about 0.41 to about 0.71.
        return Boolean.valueOf(f - 0.15f <= fAspectRatio && fAspectRatio <= f + 0.15f);
    }
}
