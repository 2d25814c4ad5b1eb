/*
 * Shared selector that returns a profile's width, compared with the requested width during the
 * search at the nearest lower aspect ratio.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LowerSizeSelector extends Lambda implements Function1 {

    public static final LowerSizeSelector INSTANCE = new LowerSizeSelector();

    public LowerSizeSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        return androidProfile.getWidth();
    }
}
