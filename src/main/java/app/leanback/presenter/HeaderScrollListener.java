/*
 * Asks its ShadowHeaderGuidedActionsStylist to recheck the header shadow each time scrolling of
 * the actions list stops.
 */
package app.leanback.presenter;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderScrollListener extends RecyclerView.OnScrollListener {
    public final ShadowHeaderGuidedActionsStylist owner;

    public HeaderScrollListener(ShadowHeaderGuidedActionsStylist owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        // State 0 is SCROLL_STATE_IDLE, so the check runs once per settled scroll.
        if (state == 0) {
            this.owner.updateShadowVisibility();
        }
    }
}
