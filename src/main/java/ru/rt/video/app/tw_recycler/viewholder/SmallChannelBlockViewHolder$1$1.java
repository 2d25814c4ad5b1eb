/*
 * A two-span GridLayoutManager laid out horizontally (orientation 0) and not reversed, whose
 * canScrollHorizontally always returns false, so it never scrolls horizontally.
 */
package ru.rt.video.app.tw_recycler.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SmallChannelBlockViewHolder$1$1 extends GridLayoutManager {
    public SmallChannelBlockViewHolder$1$1(Context context) {
        super(context, 2, 0, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
