/*
 * Scroll view that forwards each scroll position change to one optional listener after the base
 * class has handled it. Setting a new listener replaces the previous one, and null removes it.
 */
package ru.rt.video.app.tw_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public final class CustomScrollView extends ScrollView {
    public ScrollListener scrollListener;

    public CustomScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        ScrollListener listener = this.scrollListener;
        if (listener != null) {
            listener.onScrolled(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    public final void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Receives the new and old scroll offsets exactly as onScrollChanged got them.
     */
    public interface ScrollListener {
        void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
