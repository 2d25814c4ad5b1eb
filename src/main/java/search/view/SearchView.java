/*
 * Declares the calls the search screen receives; each method's Moxy strategy decides whether the
 * view state keeps it for replay. Methods tagged SEARCH_RESULT_TAG share one slot, so only the
 * newest of them is replayed.
 */
package search.view;

import app.mvp.ProgressView;

import app.mvp.AnalyticsView;

import app.analytic.data.ScreenAnalyticData;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.SearchGroup;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import app.tabs.card.TabsModel;

public interface SearchView extends ProgressView, AnalyticsView {

    /**
     * For example, showSearchGroups followed by showSearchMessage leaves only showSearchMessage in
     * the replay queue, since both use this tag.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "SEARCH_RESULT_TAG")
    void showSearchItems(String query, List<TabsModel.TabItem> itemsTabs);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "SEARCH_RESULT_TAG")
    void showContentItems(List<BaseContentItem> itemsList);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "SEARCH_RESULT_TAG")
    void showMediaView(MediaView mediaView);

    /**
     * Kept per method: a later call replaces an earlier call of the same method only.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDataAfterPurchase();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "SEARCH_RESULT_TAG")
    void showSearchGroup(String query, SearchGroup itemsGroup);

    /**
     * SkipStrategy keeps nothing, so an error shown while no view is attached is never delivered.
     */
    @StateStrategyType(SkipStrategy.class)
    void showError(String msg);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "SEARCH_RESULT_TAG")
    void showSearchGroups(String query, List<SearchGroup> groups);

    @StateStrategyType(SkipStrategy.class)
    void openKaraoke(KaraokeItem item);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePurchasedItem(PurchaseOption item);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateAnalyticData(ScreenAnalyticData.ScreenData data);

    /**
     * Kept until one delivery, then dropped, so a view that attaches later receives it once and
     * never again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void retryConnectionClicked();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "SEARCH_RESULT_TAG")
    void showSearchMessage(String query);

    /**
     * Also delivered once; needHideKeyboard travels with the query unchanged.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setSearchQuery(String query, boolean needHideKeyboard);

    /** Shows the karaoke item again with its changed usage model. */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateKaraokeItem(KaraokeItem item);
}
