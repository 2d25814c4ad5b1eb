package hashing;

/**
 * The hash step of the data classes' hashCode: the running hash plus the string's hash (0 for null),
 * times the factor (31).
 */
public final class StringHashes {

    private StringHashes() {
    }

    public static int mix(String value, int hash, int factor) {
        return HashCombiner.combine(value, hash, factor);
    }
}
