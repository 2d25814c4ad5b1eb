/*
 * Deferred lookup for the nearest lower known aspect ratio: when invoked, it searches the profiles
 * with exactly that ratio for one that fits the captured width.
 */
package app.image2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LowerAspectRatioSupplier extends Lambda implements Function0 {
    public final int width;
    public final float lower;

    public LowerAspectRatioSupplier(int width, float lower) {
        super(0);
        this.width = width;
        this.lower = lower;
    }

    @Override
    public Object invoke() {
        return ImageProfileResolver.INSTANCE.findProfile(width,
                new LowerAspectRatioFilter(lower),
                LowerSizeSelector.INSTANCE);
    }
}
