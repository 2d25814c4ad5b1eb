/*
 * RecyclerView that swallows a key event when both its key code and its action match the last
 * event it let through. A held key therefore passes its first press and the release, while
 * auto-repeated presses are dropped.
 */
package ru.rt.video.app.tw_recycler.adapterdelegate;

import recyclerview.BaseRecyclerView;

public class ThrottleRecyclerView extends BaseRecyclerView {
    public int lastKeyAction;
    public int lastKeyCode;

    public ThrottleRecyclerView(android.content.Context context, android.util.AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public ThrottleRecyclerView(android.content.Context context, android.util.AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // Swallow an event that repeats the previous key code and action.
        if (event == null ? false : lastKeyCode == event.getKeyCode()) {
            if (lastKeyAction == event.getAction()) {
                return true;
            }
        }
        // Only events that pass are recorded, and a null event resets both fields to 0.
        lastKeyAction = event == null ? 0 : event.getAction();
        lastKeyCode = event != null ? event.getKeyCode() : 0;
        return super.dispatchKeyEvent(event);
    }


}
