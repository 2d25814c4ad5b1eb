/*
 * Implements RandomSource by forwarding both nextInt variants to the java.util.Random that
 * subclasses supply from getRandom().
 */
package random;

import java.util.Random;

public abstract class AbstractRandom extends RandomSource {
    @Override // random.RandomSource
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override // random.RandomSource
    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }

    public abstract Random getRandom();
}
