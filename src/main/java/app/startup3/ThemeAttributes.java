/*
 * Holds two fixed integer ids in one shared static array.
 */
package app.startup3;

public final class ThemeAttributes {
    public static final int[] attributeIds = new int[]{2130969318, 2130969320};
}
