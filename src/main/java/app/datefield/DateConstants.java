package app.datefield;

public final class DateConstants {
    public static final DateConstants instance = null;
    /**
     * The reference is final, but any caller can still reassign the array's elements.
     */
    public static final Integer[] ALLOWED_PREFIXES = {16, 18};
}
