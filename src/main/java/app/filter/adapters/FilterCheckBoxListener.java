/*
 * Reacts to a check box in the filter grid changing state. It finds the box's adapter position and
 * rebuilds the selected category's check box and radio button lists with that change. It then
 * pushes both lists to the presenter's view state and writes the rebuilt category back into the
 * presenter's filters at the selected index. The fragment supplies the view and the presenter, and
 * the presenter's filters must already be set.
 */
package app.filter.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordaria.zabava.ui.filter.FilterFragment;
import com.tordaria.zabava.ui.filter.FilterPresenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import collections.CollectionUtils;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.checkbox.UIKitCheckBox;

import ui.filter.items.FilterCategoryItem;
import ui.filter.items.FilterItem;
import ui.filter.items.RadioButtonItem;

public final class FilterCheckBoxListener implements FilterItemAdapter.CheckBoxListener {

    public final FilterFragment fragment;

    public FilterCheckBoxListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void onCheckedChanged(UIKitCheckBox checkBox, boolean isChecked) {
        View view = fragment.getView();
        int position = ((RecyclerView) (view == null ? null : view.findViewById(R.id.filterHorizontalGrid))).getChildAdapterPosition(checkBox);
        // -1 means the box has no adapter position at the moment; the change is then dropped.
        if (position != -1) {
            FilterPresenter presenter = fragment.getPresenter();
            FilterCategoryItem selectedFilter = presenter.getSelectedFilter();
            List<FilterItem> checkBoxes = CollectionUtils.toMutableList(selectedFilter.getCheckBoxItems());
            // The grid position doubles as the index into the selected category's check boxes, so
            // the grid must show them in the same order.
            checkBoxes.set(position, checkBoxes.get(position).withChecked(isChecked));
            List<RadioButtonItem> radioButtons = CollectionUtils.toMutableList(selectedFilter.getRadioButtons());
            boolean hasCheckedItem = false;
            for (FilterItem item : checkBoxes) {
                if (item.isChecked()) {
                    hasCheckedItem = true;
                    break;
                }
            }
            // The first radio button stays checked only while no check box is checked.
            RadioButtonItem firstRadioButton = CollectionUtils.firstOrNull(radioButtons);
            if (firstRadioButton != null) {
                // Example: checking any box makes hasCheckedItem true and unchecks the first radio
                // button; unchecking the last checked box re-checks it.
                RadioButtonItem updatedRadioButton = RadioButtonItem.copy$default(firstRadioButton, null, null, !hasCheckedItem, 3);
                radioButtons.set(0, updatedRadioButton);
            }
            presenter.getViewState().updateRadioButtonState(radioButtons);
            presenter.getViewState().updateCheckBoxes(checkBoxes);
            List<FilterCategoryItem> filters = presenter.filters;
            if (filters == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filters");
                throw null;
            }
            // Replaces the category at selectedIndex with a new item carrying the edited lists,
            // keeping its title and type.
            filters.set(presenter.selectedIndex, new FilterCategoryItem(selectedFilter.getTitle(), selectedFilter.getType(), radioButtons, checkBoxes));
        }
    }
}
