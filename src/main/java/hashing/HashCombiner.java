package hashing;

/**
 * One step of a data-class hashCode: adds the value's hash (0 for null) to the running hash and
 * multiplies by the factor (31), i.e. {@code (hash + value.hashCode()) * factor}.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    public static int combine(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int combine(int value, int hash, int factor) {
        return (hash + value) * factor;
    }
}
