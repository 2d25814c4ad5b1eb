/*
 * Predicate that accepts profiles with a height (not -1) but no aspect ratio (-1); resolveProfile
 * uses it when only the height is known.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnsetAspectRatioWidthFilter extends Lambda implements Function1 {

    public static final UnsetAspectRatioWidthFilter INSTANCE = new UnsetAspectRatioWidthFilter();

    public UnsetAspectRatioWidthFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        // Both conditions must hold: a profile with height -1, or with any ratio other than -1, is
        // rejected.
        return Boolean.valueOf((androidProfile.getHeight() == -1 || androidProfile.getAspectRatio() != -1.0f) ? false : true);
    }
}
