/*
 * Moxy view contract for the recommendations screen. close runs once and is not replayed, while
 * only the latest showRecommendationData call is kept and replayed to a view that attaches later.
 */
package app.recommendations;

import java.util.List;

import app.mvp.AnalyticsView;
import app.mvp2.ScreenView;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBaseItem;

public interface RecommendationsView extends MvpView, AnalyticsView, ScreenView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRecommendationData(List<? extends MediaBlockBaseItem<?>> recommendations);
}
