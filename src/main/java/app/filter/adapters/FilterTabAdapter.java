/*
 * Shows one tab per filter category, each bound to the category's title only.
 */
package app.filter.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.EmptyList;
import views.ViewInflater;

import java.util.List;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import ui.filter.items.FilterCategoryItem;

public final class FilterTabAdapter extends RecyclerView.Adapter<FilterTabAdapter.TabViewHolder> {

    /**
     * Assigned directly from outside and the adapter does not notify itself, so whoever replaces
     * the list must call a notify method for the tabs to redraw.
     */
    public List<FilterCategoryItem> items;

    public FilterTabAdapter() {
        super();
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(TabViewHolder tabViewHolder, int i) {
        // Position i indexes items directly, so tabs appear in the list's order.
        FilterCategoryItem item = this.items.get(i);
        tabViewHolder.titleView.setText(item.getTitle());
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TabViewHolder(ViewInflater.inflate(viewGroup, R.layout.filter_tab_item_card, viewGroup, false));
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public final UiKitTextView titleView;

        public TabViewHolder(View view) {
            super(view);
            // The card layout must contain a filter_tab_text view of type UiKitTextView, or this
            // cast fails.
            titleView = (UiKitTextView) view.findViewById(R.id.filter_tab_text);
        }
    }
}
