/*
 * Shared selector that maps a profile to its width, the value findProfile compares with the
 * request during the exact-ratio search.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExactSizeSelector extends Lambda implements Function1 {

    public static final ExactSizeSelector INSTANCE = new ExactSizeSelector();

    public ExactSizeSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        return androidProfile.getWidth();
    }
}
