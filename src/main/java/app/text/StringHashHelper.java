package app.text;

/**
 * One step of a data class hashCode: the running hash plus the string's hash, times the multiplier.
 */
public final class StringHashHelper {
    private StringHashHelper() {
    }

    public static int combine(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
