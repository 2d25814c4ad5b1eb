/*
 * Supplies AbstractRandom with the calling thread's ThreadLocalRandom, fetched on each call rather
 * than cached, so the generator always belongs to the asking thread.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

import random.AbstractRandom;

public final class ThreadLocalRandomSource extends AbstractRandom {
    @Override
    public Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "ThreadLocalRandom.current()");
        return random;
    }
}
