package androidx.leanback.widget;

import android.graphics.Rect;

public final class s1_2 extends x2_2 {
    public int[] a;
    public Rect b;

    public s1_2() {
        // Both holders are allocated up front, so they are never null.
        this.a = new int[2];
        this.b = new Rect();
    }
}
