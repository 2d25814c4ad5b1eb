/*
 * Shows the selected category's filter items as a list of check boxes and forwards each user
 * toggle to a CheckBoxListener. New lists come in through setItems, which diffs them against the
 * current list. Rows are then moved, inserted or partly rebound instead of all redrawn, and a
 * partial rebind only sets the checked flag from the CheckBoxCheckedState payload.
 */
package app.filter.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import views.ViewInflater;

import java.util.List;

import kotlin.Unit;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.checkbox.UIKitCheckBox;

import ui.filter.items.FilterItem;

public final class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.CheckBoxViewHolder> {

    /**
     * Read at bind time: a listener set after rows are bound reaches them only when they are bound
     * again.
     */
    public CheckBoxListener checkBoxListener;
    public List<? extends FilterItem> items;

    public FilterItemAdapter() {
        super();
        this.items = EmptyList.INSTANCE;
    }

    /**
     * Replaces the items and dispatches only what changed; a changed checked state alone re-binds
     * just the box (FilterDiffCallback's payload).
     */
    public final void setItems(List<? extends FilterItem> newItems) {
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new FilterDiffCallback(this.items, newItems, 0));
        // The new list is stored before dispatching so any rebinding that the notifications cause
        // reads the new items.
        this.items = newItems;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CheckBoxViewHolder checkBoxViewHolder, int i) {
        checkBoxViewHolder.bind(this.items.get(i), this.checkBoxListener);
    }

    @Override
    public void onBindViewHolder(CheckBoxViewHolder checkBoxViewHolder, int i, List<Object> list) {
        if (list.isEmpty()) {
            checkBoxViewHolder.bind(this.items.get(i), this.checkBoxListener);
        } else {
            // Only the checked state changed.
            Object obj = CollectionUtils.first(list);
            // The listType 0 diff produces only CheckBoxCheckedState payloads; text and listener
            // stay as the last full bind left them.
            boolean isChecked = ((CheckBoxCheckedState) obj).isChecked;
            checkBoxViewHolder.checkBox.setChecked(isChecked);
        }
    }

    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CheckBoxViewHolder(ViewInflater.inflate(viewGroup, R.layout.filter_item, viewGroup, false));
    }

    public static final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        public final UIKitCheckBox checkBox;

        public CheckBoxViewHolder(View view) {
            super(view);
            checkBox = (UIKitCheckBox) view.findViewById(R.id.filter_item_checkbox);
        }

        public final void bind(FilterItem checkBoxItem, CheckBoxListener checkBoxListener) {
            checkBox.setText(checkBoxItem.getName());
            checkBox.setChecked(checkBoxItem.isChecked());
            // The lambda returns Unit because the check box takes a Kotlin function; with a null
            // listener a toggle changes only the box's own state.
            checkBox.setOnCheckedChangeListener((UIKitCheckBox box, Boolean isChecked) -> {
                if (checkBoxListener != null) {
                    checkBoxListener.onCheckedChanged(box, isChecked);
                }
                return Unit.INSTANCE;
            });
        }
    }

    public interface CheckBoxListener {
        void onCheckedChanged(UIKitCheckBox uIKitCheckBox, boolean z);
    }
}
