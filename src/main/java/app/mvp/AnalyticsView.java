package app.mvp;

import app.analytic.data.ScreenAnalyticData;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * View для передачи данных аналитики на текущем экране
 */
public interface AnalyticsView extends MvpView {
    /**
     * Метод отправки самих данных аналитики
     *
     * @param analyticData данные аналитики, для конкретного экрана
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAnalyticData(ScreenAnalyticData.ScreenData analyticData);

    /**
     * Повторно отправляет последние данные открытия экрана, если они ещё не были отправлены
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void sendLastOpenScreenAnalytic();
}
