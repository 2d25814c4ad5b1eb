/*
 * Shared selector that returns a profile's width, not its height; resolveWithFallback uses it to
 * compare the requested width in the ±0.15 ratio search.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FallbackHeightSelector extends Lambda implements Function1 {

    public static final FallbackHeightSelector INSTANCE = new FallbackHeightSelector();

    public FallbackHeightSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        return androidProfile.getWidth();
    }
}
