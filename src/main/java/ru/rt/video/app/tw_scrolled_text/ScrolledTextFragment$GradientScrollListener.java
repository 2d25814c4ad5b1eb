/*
 * Scroll listener that shows or hides the top and bottom fade gradients of the scrolled text as
 * the scroll position changes. It compares the text container's height with the fragment's root
 * view. When the text fits, both gradients are hidden whatever the position. Otherwise the top
 * gradient appears once the view has scrolled below the top, and the bottom gradient disappears
 * once the viewport's bottom edge passes the bottom marker.
 */
package ru.rt.video.app.tw_scrolled_text;

import android.view.View;

import app.ui.click.ViewExtensionsKt;

import databinding.ScrollTextFragmentBinding;

import ru.rt.video.app.tw_ui.CustomScrollView;

public final class ScrolledTextFragment$GradientScrollListener implements CustomScrollView.ScrollListener {
    public final ScrollTextFragmentBinding binding;
    /**
     * The fragment's root view, whose height is the reference for deciding whether the text
     * overflows.
     */
    public final View view;

    public ScrolledTextFragment$GradientScrollListener(ScrollTextFragmentBinding scrollTextBinding, View view) {
        this.binding = scrollTextBinding;
        this.view = view;
    }

    @Override
    public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Gradients are shown only when the text is taller than the screen.
        if (this.binding.textContainer.getHeight() > this.view.getHeight()) {
            boolean scrolledFromTop = false;
            if (scrollY > 0) {
                scrolledFromTop = true;
            }
            // For example, scrollY 500 with a 600-pixel scroll view gives 1100, so a marker whose
            // top is at 1000 counts as reached and the bottom gradient is hidden.
            boolean reachedBottom = scrollY + this.binding.scrollView.getHeight() > this.binding.textBottomMarker.getTop();
            if (scrolledFromTop) {
                View topGradient = this.binding.topGradient;
                ViewExtensionsKt.setVisible(topGradient);
            } else {
                View topGradient = this.binding.topGradient;
                ViewExtensionsKt.setGone(topGradient);
            }
            if (reachedBottom) {
                View bottomGradient = this.binding.bottomGradient;
                ViewExtensionsKt.setGone(bottomGradient);
                return;
            }
            View bottomGradient = this.binding.bottomGradient;
            ViewExtensionsKt.setVisible(bottomGradient);
            return;
        }
        // The text fits, so neither edge can be scrolled past and both gradients are hidden.
        View topGradient = this.binding.topGradient;
        ViewExtensionsKt.setGone(topGradient);
        View bottomGradient = this.binding.bottomGradient;
        ViewExtensionsKt.setGone(bottomGradient);
    }
}
