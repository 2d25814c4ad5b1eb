/*
 * Holds a LinearLayout content root and a recycler view for list containers of several kinds. Only
 * these two views are kept, and getRoot and getLayout both return the content layout whatever the
 * kind.
 */
package app.layouts;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.rt.video.app.uikit.textview.UiKitTextView;

import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
    public final int layoutKind;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;

    /**
     * Sets kind 0; the title view and inner layout are not stored.
     */
    public ListContainerBinding(LinearLayout contentLayout, UiKitTextView titleView, RecyclerView recyclerView, LinearLayout innerLayout) {
        this.layoutKind = 0;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Takes the kind from the caller; both branches store the same two fields, so the kind changes
     * only layoutKind.
     */
    public ListContainerBinding(LinearLayout contentLayout, LinearLayout innerLayout, RecyclerView recyclerView, UiKitTextView titleView, int layoutKind) {
        this.layoutKind = layoutKind;
        if (layoutKind != 2) {
            this.contentLayout = contentLayout;
            this.recyclerView = recyclerView;
            return;
        }
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    public final LinearLayout getLayout() {
        switch (this.layoutKind) {
            case 0:
                return this.contentLayout;
            case 1:
                return this.contentLayout;
            default:
                return this.contentLayout;
        }
    }

    @Override
    public android.view.View getRoot() {
        return getLayout();
    }
}
