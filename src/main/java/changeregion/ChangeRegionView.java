/*
 * Region list screen contract whose strategies decide what is replayed on attach: region lists
 * accumulate, focus and the error fragment run once, and clearing the search query is never
 * replayed.
 */
package changeregion;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.AnalyticsView;

import app.regions.RegionListItem;

public interface ChangeRegionView extends MvpView, AnalyticsView {
    @StateStrategyType(SkipStrategy.class)
    void clearSearchQuery();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void makeFocused(int i);

    @StateStrategyType(AddToEndStrategy.class)
    void showAvailableRegions(List<? extends RegionListItem> list);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorFragment();
}
