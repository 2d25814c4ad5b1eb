/*
 * Declares the catalog screen's view contract, built on Moxy and on the analytics calls inherited
 * from AnalyticsView. Each annotation picks the state strategy that decides whether the view state
 * keeps a call to replay to views attached later.
 */
package app.catalog.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.tabs.card.TabsModel;

import app.mvp.AnalyticsView;

public interface CatalogView extends AnalyticsView, MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void clearFilters();

    /**
     * AddToEndStrategy keeps every removal, so a reattached view replays each removed id in order.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void removeItemById(int itemId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoadError(String message);

    @StateStrategyType(SkipStrategy.class)
    void showLoadMoreError(Throwable error);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoadResult(List<TabsModel.TabItem> items, List<? extends Object> extras);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoadStarted(List<TabsModel.TabItem> items);
}
