// Stand-in for ExoPlayer's Assertions: argument and state checks.
package com.google.android.exoplayer2.util;

/**
 * Checks always run; ExoPlayer's can be switched off.
 */
public final class Assertions {
    private Assertions() {}

    public static void checkArgument(boolean expression) { if (!expression) throw new IllegalArgumentException(); }

    public static void checkState(boolean expression) { if (!expression) throw new IllegalStateException(); }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
