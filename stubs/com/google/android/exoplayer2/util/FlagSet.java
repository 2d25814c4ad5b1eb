// Stand-in for ExoPlayer's FlagSet: a set of int flags.
package com.google.android.exoplayer2.util;

import android.util.SparseBooleanArray;

public final class FlagSet {
    private final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.size();
    }

    /**
     * No index check, unlike ExoPlayer's, which throws.
     */
    public int get(int index) {
        return flags.keyAt(index);
    }
}
