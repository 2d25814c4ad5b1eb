/*
 * Shared selector that returns a profile's width, the value compared with the requested width
 * during the search at the nearest higher aspect ratio.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HigherSizeSelector extends Lambda implements Function1 {

    public static final HigherSizeSelector INSTANCE = new HigherSizeSelector();

    public HigherSizeSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        return androidProfile.getWidth();
    }
}
