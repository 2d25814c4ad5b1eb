/*
 * Holds a two-int array and a Rect, both allocated once at construction.
 */
package androidx.leanback.widget;

import android.graphics.Rect;

public final class HoverCardSwitcher extends PresenterSwitcherBase {
    public int[] a;
    public Rect b;

    public HoverCardSwitcher() {
        this.a = new int[2];
        this.b = new Rect();
    }
}
