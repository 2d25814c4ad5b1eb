/*
 * Declares the calls a media position screen receives, each paired with a strategy that decides
 * what is replayed to a screen that attaches later.
 */
package app.content;

import app.mvp.AnalyticsView;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.tabs.card.TabsModel;

import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData;

public interface MediaPositionView extends AnalyticsView, MvpView {

    /**
     * Appended on every call, so every change made while detached is replayed in order.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void notifyMediaPositionChanged(UpdatedMediaPositionData mediaPositionData);

    @StateStrategyType(AddToEndStrategy.class)
    void removeMediaPositionCard(MediaPosition position);

    /**
     * Each page is appended rather than replacing the last, so the pages are replayed in arrival
     * order.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void onLoadMoreResult(List<MediaPosition> mediaPositionList);

    /**
     * Only the latest call of this kind is kept for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onLoadStarted(List<TabsModel.TabItem> mediaPositionList);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onLoadResult(List<TabsModel.TabItem> mediaPositionList, List<MediaPosition> emptyList);

    /**
     * Delivered once, then dropped; a later attach does not repeat an error that was already
     * shown.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onLoadError(String error);
}
