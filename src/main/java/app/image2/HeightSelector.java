/*
 * Shared selector that returns a profile's width; resolveProfile pairs it with
 * UnsetAspectRatioHeightFilter when only a width is known.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeightSelector extends Lambda implements Function1 {

    public static final HeightSelector INSTANCE = new HeightSelector();

    public HeightSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        return androidProfile.getWidth();
    }
}
