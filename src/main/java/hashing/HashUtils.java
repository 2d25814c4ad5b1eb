package hashing;

/**
 * Steps of a data-class hashCode: each adds the value's hash (0 for null) to the running hash and
 * multiplies by the factor (31), i.e. {@code (hash + value.hashCode()) * factor}.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static int combine(Object value, int hash, int factor) {
        return HashCombiner.combine(value, hash, factor);
    }

    public static int combine(int value, int hash, int factor) {
        return HashCombiner.combine(value, hash, factor);
    }

    public static int combineHash(Object value, int hash, int factor) {
        return HashCombiner.combine(value, hash, factor);
    }

    public static int combineInt(int value, int hash, int factor) {
        return HashCombiner.combine(value, hash, factor);
    }

    public static int hashStep(Object value, int hash, int factor) {
        return HashCombiner.combine(value, hash, factor);
    }
}
