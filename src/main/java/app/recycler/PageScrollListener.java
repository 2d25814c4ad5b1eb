/*
 * Relays RecyclerView scroll events to a PageRecyclerView. Every state change goes to the page
 * view's state listener. When scrolling that actually moved content comes to rest, the page view
 * is told its last visible position. The scrolled flag carries that fact from onScrolled to
 * onScrollStateChanged.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import ru.rt.video.app.tw_recycler.widget.PageRecyclerView;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final PageRecyclerView pageView;
    public boolean scrolled;

    public PageScrollListener(PageRecyclerView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is SCROLL_STATE_IDLE. Clearing the flag here limits it to one notification per
        // movement.
        if (newState == 0 && this.scrolled) {
            this.scrolled = false;
            this.pageView.notifyLastVisiblePosition();
        }
        this.pageView.getOnScrollStateChangedListener().invoke(Integer.valueOf(newState));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Zero-offset calls do not count as movement.
        if (dx == 0 && dy == 0) {
            return;
        }
        this.scrolled = true;
    }
}
