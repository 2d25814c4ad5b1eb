/*
 * Predicate that returns Boolean true only when a profile's aspect ratio equals the captured ratio
 * exactly under float ==; ExactAspectRatioSupplier passes it to findProfile.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AspectRatioEqualsFilter extends Lambda implements Function1 {

    public final float aspectRatio;

    public AspectRatioEqualsFilter(float f) {
        super(1);
        this.aspectRatio = f;
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        return Boolean.valueOf(androidProfile.getAspectRatio() == this.aspectRatio);
    }

}
