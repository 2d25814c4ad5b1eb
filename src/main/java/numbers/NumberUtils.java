package numbers;

/** Small helpers for nullable numbers. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** The value, or 0 when it is null. */
    public static int intOrZero(Integer value) {
        return value == null ? 0 : value.intValue();
    }
}
