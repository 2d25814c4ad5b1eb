// Stand-in for ExoPlayer's Consumer: takes one value.
package com.google.android.exoplayer2.util;

public interface Consumer<T> {
    void accept(T t);
}
