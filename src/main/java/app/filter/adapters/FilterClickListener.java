/*
 * One click handler for two filter buttons, picked by the type given at construction. Type 0 sends
 * the presenter's current filters to the view state's applyFilter. Any other type resets every
 * category in the presenter's filters and refreshes the view with the selected category. Both
 * branches read the presenter's filters and fail with an uninitialized-property exception if they
 * are not set yet.
 */
package app.filter.adapters;

import android.view.View;

import com.tordaria.zabava.ui.filter.FilterFragment;
import com.tordaria.zabava.ui.filter.FilterPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui.filter.items.FilterCategoryItem;
import ui.filter.items.FilterItem;
import ui.filter.items.RadioButtonItem;

public final class FilterClickListener implements View.OnClickListener {

    /**
     * 0 applies the filters; every other value resets them.
     */
    public final int type;
    public final FilterFragment fragment;

    public FilterClickListener(FilterFragment filterFragment, int i) {
        this.type = i;
        this.fragment = filterFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Applies the current filters.
                FilterPresenter presenter = fragment.getPresenter();
                FilterView viewState = presenter.getViewState();
                List<FilterCategoryItem> filters = presenter.filters;
                if (filters == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filters");
                    throw null;
                }
                // applyFilter uses the one-execution strategy, so this command is not replayed to
                // a view that attaches later.
                viewState.applyFilter(filters);
                return;
            }
            default: {
                // Resets every filter: radio buttons checked, check boxes unchecked.
                FilterPresenter presenter = fragment.getPresenter();
                List<FilterCategoryItem> filters = presenter.filters;
                if (filters == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filters");
                    throw null;
                }
                // index follows the iteration so each rebuilt category replaces the one it came
                // from; the list size never changes.
                int index = 0;
                for (FilterCategoryItem filter : filters) {
                    int nextIndex = index + 1;
                    ArrayList<RadioButtonItem> radioButtons = new ArrayList<>();
                    Iterator<RadioButtonItem> radioIterator = filter.getRadioButtons().iterator();
                    while (radioIterator.hasNext()) {
                        radioButtons.add(RadioButtonItem.copy$default(radioIterator.next(), null, null, true, 3));
                    }
                    ArrayList<FilterItem> checkBoxes = new ArrayList<>();
                    Iterator<FilterItem> checkBoxIterator = filter.getCheckBoxItems().iterator();
                    while (checkBoxIterator.hasNext()) {
                        checkBoxes.add(checkBoxIterator.next().withChecked(false));
                    }
                    List<FilterCategoryItem> currentFilters = presenter.filters;
                    if (currentFilters == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filters");
                        throw null;
                    }
                    // Title and type are kept; only the two lists are new.
                    currentFilters.set(index, new FilterCategoryItem(filter.getTitle(), filter.getType(), radioButtons, checkBoxes));
                    index = nextIndex;
                }
                // Runs after the loop, so the view gets whatever getSelectedFilter returns once
                // every category has been replaced. The reset is only shown, not applied, until
                // the type 0 button is clicked.
                presenter.getViewState().updateRadioButtonState(presenter.getSelectedFilter().getRadioButtons());
                presenter.getViewState().updateCheckBoxes(presenter.getSelectedFilter().getCheckBoxItems());
                return;
            }
        }
    }
}
