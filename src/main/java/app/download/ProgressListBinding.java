/*
 * Holds the views of a list screen with a title, a progress bar and a recycler view; getRoot
 * returns the FrameLayout passed second to the constructor.
 */
package app.download;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import ru.rt.video.app.uikit.textview.UiKitTextView;

import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final UiKitTextView titleView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * The first FrameLayout is not stored; only the second becomes the root.
     */
    public ProgressListBinding(FrameLayout layout, FrameLayout rootView, UiKitTextView titleView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public android.view.View getRoot() {
        return this.rootView;
    }
}
