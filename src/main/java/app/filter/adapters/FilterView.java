/*
 * Moxy view contract for the filter screen. By default the view state keeps the latest command of
 * each kind and replays it to a newly attached view, while applyFilter runs once and is never
 * replayed.
 */
package app.filter.adapters;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ui.filter.items.FilterCategoryItem;
import ui.filter.items.FilterItem;
import ui.filter.items.RadioButtonItem;

@StateStrategyType(value = AddToEndSingleStrategy.class)
public interface FilterView extends MvpView {
    void updateRadioButton(String radioBtnTitle, boolean checked);
    void updateRadioButtonState(List<RadioButtonItem> RadioItems);
    void showTabs(List<FilterCategoryItem> categoryItems);
    void updateCheckBoxes(List<? extends FilterItem> items);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void applyFilter(List<FilterCategoryItem> items);
}
