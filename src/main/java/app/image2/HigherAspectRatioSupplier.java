/*
 * Deferred lookup for the nearest higher known aspect ratio: when invoked, it searches the
 * profiles with exactly that ratio for one that fits the captured width.
 */
package app.image2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HigherAspectRatioSupplier extends Lambda implements Function0 {
    public final int width;
    public final float higher;

    public HigherAspectRatioSupplier(int width, float higher) {
        super(0);
        this.width = width;
        this.higher = higher;
    }

    @Override
    public Object invoke() {
        return ImageProfileResolver.INSTANCE.findProfile(width,
                new HigherAspectRatioFilter(higher),
                HigherSizeSelector.INSTANCE);
    }
}
