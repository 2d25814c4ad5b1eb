/*
 * Predicate that accepts profiles with a width (not -1) but no aspect ratio (-1); resolveProfile
 * uses it when only the width is known.
 */
package app.image2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnsetAspectRatioHeightFilter extends Lambda implements Function1 {

    public static final UnsetAspectRatioHeightFilter INSTANCE = new UnsetAspectRatioHeightFilter();

    public UnsetAspectRatioHeightFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AndroidProfile androidProfile = (AndroidProfile) obj;
        // Both conditions must hold: a profile with width -1, or with any ratio other than -1, is
        // rejected.
        return Boolean.valueOf((androidProfile.getWidth() == -1 || androidProfile.getAspectRatio() != -1.0f) ? false : true);
    }
}
