/*
 * Declares the purchases list view contract, giving each call a replay strategy that decides what
 * a view attaching later will see. Calls that share a tag can displace each other in the queue:
 * ITEM_LIFECYCLE links setItems with the add and append calls, and NO_ITEMS_TAG links the
 * empty-state calls with clearItems.
 */
package app.mycollection.filter;

import app.mvp.AnalyticsView;

import app.mvp.ProgressView;

import app.tabs.card.TabsModel;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.PurchaseOption;

public interface PurchaseView
        extends ProgressView, AnalyticsView {

    /**
     * A plain append under the shared tag: every addItems batch is replayed in order until a later
     * setItems removes it.
     */
    @StateStrategyType(value = AddToEndStrategy.class, tag = "ITEM_LIFECYCLE")
    void addItems(List<? extends Object> items);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "NO_ITEMS_TAG")
    void showNoItems();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updatePurchasedItem(PurchaseOption purchaseOption);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "NO_ITEMS_TAG")
    void hideNoItems();

    /**
     * Replaces every queued ITEM_LIFECYCLE command, so a full item set discards the batches added
     * before it.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "ITEM_LIFECYCLE")
    void setItems(List<TabsModel.TabItem> items);

    @StateStrategyType(value = SkipStrategy.class)
    void showLoadMoreError(String options);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showError();

    @StateStrategyType(value = AddToEndStrategy.class, tag = "ITEM_LIFECYCLE")
    void appendItems(List<? extends Object> items);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "NO_ITEMS_TAG")
    void clearItems();
}
