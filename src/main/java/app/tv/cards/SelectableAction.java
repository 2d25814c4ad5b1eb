/*
 * Action with a selected flag, starting true, that the button presenter reads to pick full or
 * faded colors.
 */
package app.tv.cards;

import android.graphics.drawable.Drawable;

import androidx.leanback.widget.Action;

import kotlin.jvm.internal.Intrinsics;

public class SelectableAction extends Action {
    public boolean selected = true;

    public SelectableAction(long id) {
        // Mask 14 has bit 2 set (14 & 2 = 2), so this constructor starts the action with an empty
        // first label.
        this(id, null, null, null, 14);
    }

    public SelectableAction(long id, CharSequence charSequence, CharSequence charSequence2, Drawable drawable, int mask) {
        // bit 2 of the mask selects the empty default label
        super(id, checkLabel1((mask & 2) != 0 ? "" : null), null, null);
    }

    private static String checkLabel1(String str) {
        Intrinsics.checkNotNullParameter(str, "label1");
        return str;
    }
}
