/*
 * Declares what a Moxy presenter can tell a filterable media list screen: that loading started
 * with tabs, first results, more results, that a filter was applied, load errors, and a media view
 * block. Each method's strategy annotation tells the generated view state whether a call is kept
 * and replayed to a view that attaches later.
 */
package app.mediaitem.filter2;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import app.tabs.card.TabsModel;

public interface MediaItemListView extends AnalyticsView, ProgressView {
    /**
     * AddToEndSingleStrategy keeps only the latest call of this method in the command queue, so a
     * reattached view gets just the newest page instead of every earlier one.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onLoadMoreResult(List<MediaItem> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onFilterApplied();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onLoadResult(List<TabsModel.TabItem> list, List<MediaItem> list2);

    /**
     * SkipStrategy means an error reaches only the views attached right now and is never replayed
     * after a reattach.
     */
    @StateStrategyType(SkipStrategy.class)
    void onLoadError(String str);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onLoadStarted(List<TabsModel.TabItem> list, int i);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onMediaViewResult(MediaView mediaView);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMediaViewResult();
}
