/*
 * Holds a one-entry int array of attribute ids as a shared constant.
 */
package app.tv.ui;

public final class ThemeAttrs {
    public static final int[] themeAttrList = {2130968903};
}
