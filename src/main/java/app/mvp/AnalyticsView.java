package app.mvp;

import app.analytic.data.ScreenAnalyticData;

import app.viewstate.SingleExecutionView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * View для передачи данных аналитики на текущем экране
 */
public interface AnalyticsView extends SingleExecutionView {
    /**
     * Метод отправки самих данных аналитики
     *
     * @param analyticData данные аналитики, для конкретного экрана
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAnalyticData(ScreenAnalyticData.ScreenData analyticData);
}
