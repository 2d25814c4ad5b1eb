/*
 * Predicate that accepts only profiles whose aspect ratio equals the captured value exactly; the
 * value is the nearest known ratio below the requested one.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LowerAspectRatioFilter extends Lambda implements Function1 {

    public final float lower;

    public LowerAspectRatioFilter(float f) {
        super(1);
        this.lower = f;
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        return Boolean.valueOf(androidProfile.getAspectRatio() == this.lower);
    }
}
