/*
 * Listener that, on each scroll of the message fragment's ScrollView, toggles that fragment's
 * scroll shadows: the first flag says content remains below the visible area, the second that
 * content remains above it.
 */
package messages;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import ru.rt.video.app.user_messages.view.UserMessageInfoFragment;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final UserMessageInfoFragment fragment;

    public ScrollChangeListener(UserMessageInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged() {
        ScrollView scrollView = fragment.getViewBinding().messageScrollView;
        // 1 checks scrolling down, -1 checks scrolling up
        fragment.setScrollShadowsVisible(scrollView.canScrollVertically(1), scrollView.canScrollVertically(-1));
    }
}
