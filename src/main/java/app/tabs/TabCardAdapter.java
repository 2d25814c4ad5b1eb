/*
 * Shows a list of tab titles, one tab_card view per string. It updates by diffing the old and new
 * lists rather than redrawing every row.
 */
package app.tabs;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.EmptyList;

import java.util.List;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import ui.items.ListDiffCallback;

import views.ViewInflater;

public final class TabCardAdapter extends RecyclerView.Adapter<TabCardAdapter.TabViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setTabs runs.
     */
    public List<String> items = EmptyList.INSTANCE;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        TabViewHolder tabViewHolder = holder;
        String title = items.get(position);

        tabViewHolder.titleView.setText(title);
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = ViewInflater.inflate(parent, R.layout.tab_card, parent, false);
        return new TabViewHolder(inflate);
    }

    public final void setTabs(List<String> list) {
        // The diff runs against the old list, with move detection on. items is swapped before the
        // dispatch because the update callback notifies this adapter, and its counts must then
        // match the new list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(this.items, list), true);
        this.items = list;
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public final UiKitTextView titleView;

        public TabViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tabTitle);
            // The layout must hold a UiKitTextView with id tabTitle, or binding fails.
            this.titleView = (UiKitTextView) findViewById;
        }
    }
}
