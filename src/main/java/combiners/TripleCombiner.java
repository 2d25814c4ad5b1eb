package combiners;

import io.reactivex.functions.Function3;

import kotlin.Triple;

/**
 * Zips three values into a Triple, in the order the sources were given.
 */
public final class TripleCombiner implements Function3<Object, Object, Object, Triple<Object, Object, Object>> {
    public static final TripleCombiner INSTANCE = new TripleCombiner();

    @Override
    public Triple<Object, Object, Object> apply(Object first, Object second, Object third) {
        return new Triple<>(first, second, third);
    }
}
