package media;

/**
 * Keys under which the player's bundleable objects store their fields: the field number in base 36.
 */
public final class BundleKeys {
    private BundleKeys() {
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }
}
