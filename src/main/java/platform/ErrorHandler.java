package platform;

import random.RandomSource;
import random.FallbackThreadLocalRandom;

/**
 * Base of the platform support layer: what the running platform can do with errors and randomness.
 * Subclasses for newer platforms override these with the platform's own facilities.
 */
public class ErrorHandler {
    /**
     * Attaches suppressed to target where the platform allows it; the base platform cannot, so it drops it.
     */
    public void suppress(Throwable target, Throwable suppressed) {
    }

    /**
     * A random source whose generator is kept per thread.
     */
    public RandomSource createRandom() {
        return new FallbackThreadLocalRandom();
    }
}
