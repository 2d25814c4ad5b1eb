/*
 * Shows a list of UiItem through adapter delegates and replaces the list by diffing old against
 * new, so only changed rows are updated.
 */
package app.ui.item;

import app.adapter.AdapterDelegatesAdapter;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import app.details.BaseItemDelegate;
import ui.fallback.FallbackAdapter;
import app.filter.adapters.FilterDiffCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class UiItemAdapter extends AdapterDelegatesAdapter<List<UiItem>> {
    public UiItemAdapter() {
        super(new BaseItemDelegate<>());
        this.items = new ArrayList<>();
        this.delegatesManager.fallbackDelegate = new FallbackAdapter();
    }

    @Override
    public int getItemCount() {
        Object obj = this.items;
        // A null list counts as empty.
        if (obj == null) {
            return 0;
        }
        return ((List) obj).size();
    }

    public void setItems(List<UiItem> items) {
        Object obj = this.items;
        Intrinsics.checkNotNullExpressionValue(obj, "this.items");
        // The diff needs the old list, so it is computed before the field is replaced; move
        // detection is on.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FilterDiffCallback((List) obj, items, 2), true);
        this.items = items;
        // Updates are sent only after the new list is stored, so notified positions are read
        // against it.
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }
}
