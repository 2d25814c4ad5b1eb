/*
 * Shared selector that returns a profile's height; resolveProfile pairs it with
 * UnsetAspectRatioWidthFilter to compare a requested height.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WidthSelector extends Lambda implements Function1 {

    public static final WidthSelector INSTANCE = new WidthSelector();

    public WidthSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        return androidProfile.getHeight();
    }
}
