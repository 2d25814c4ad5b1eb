/*
 * Binds the views of four layouts in one type: each constructor stores four views under the same
 * field names and records its kind. All four fields are Object because their view types differ
 * between kinds; for example, tabsView is a UiKitTextView in kinds 0 and 2 and a TabRecyclerView
 * in kinds 1 and 3. getRoot returns rootLayout for every kind.
 */
package app.layouts;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.rt.video.app.tw_recycler.adapterdelegate.ThrottleRecyclerView;
import ru.rt.video.app.tw_recycler.tabs.TabLayout;
import ru.rt.video.app.tw_recycler.tabs.TabRecyclerView;
import ru.rt.video.app.tw_ui.BrowseLinearLayout;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import androidx.viewbinding.ViewBinding;

public final class TabsBinding implements ViewBinding {
    /**
     * Set by the constructor, not passed in: the constructors set 0, 2, 3 and 1 in source order;
     * only getRootLayout reads it, and both of its branches do the same.
     */
    public final int layoutKind;
    public final Object rootLayout;
    public final Object leftLayout;
    public final Object titleView;
    public final Object tabsView;

    public TabsBinding(LinearLayout rootLayout, LinearLayout leftLayout, UiKitTextView titleView, UiKitTextView tabsView) {
        this.layoutKind = 0;
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.titleView = titleView;
        this.tabsView = tabsView;
    }

    public TabsBinding(LinearLayout rootLayout, UiKitTextView titleView, ImageView leftLayout, UiKitTextView tabsView) {
        this.layoutKind = 2;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.leftLayout = leftLayout;
        this.tabsView = tabsView;
    }

    public TabsBinding(TabLayout rootLayout, TabLayout leftLayout, ThrottleRecyclerView titleView, TabRecyclerView tabsView) {
        this.layoutKind = 3;
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.titleView = titleView;
        this.tabsView = tabsView;
    }

    public TabsBinding(BrowseLinearLayout rootLayout, RecyclerView leftLayout, BrowseLinearLayout titleView, TabRecyclerView tabsView) {
        this.layoutKind = 1;
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.titleView = titleView;
        this.tabsView = tabsView;
    }

    /**
     * Casts rootLayout whatever the kind; kinds 0 and 2 pass a LinearLayout, so for the other
     * kinds the cast holds only if their root class is one.
     */
    public final LinearLayout getRootLayout() {
        switch (this.layoutKind) {
            case 0:
                return (LinearLayout) this.rootLayout;
            default:
                return (LinearLayout) this.rootLayout;
        }
    }

    @Override
    public android.view.View getRoot() {
        return (android.view.View) this.rootLayout;
    }
}
