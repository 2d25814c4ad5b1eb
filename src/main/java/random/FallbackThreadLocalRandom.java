/*
 * Gives each calling thread its own java.util.Random from a ThreadLocal holder, so threads do not
 * share one generator.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class FallbackThreadLocalRandom extends AbstractRandom {
    public final RandomHolder storage = new RandomHolder();

    @Override // random.AbstractRandom
    public Random getRandom() {
        Object obj = this.storage.get();
        // The holder's initialValue() creates a Random on first use, so this check only throws if
        // the holder is broken.
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
