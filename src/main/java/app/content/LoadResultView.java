/*
 * Declares the two load-result calls a screen receives, both sharing one replay tag so that only
 * the later of them is kept for a detached screen.
 */
package app.content;

import app.mvp.AnalyticsView;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Analytics calls come from AnalyticsView; the view state replays them once each.
 */
public interface LoadResultView extends AnalyticsView, MvpView {

    /**
     * Показываем результат в фулскрине загрузки
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "LOAD_RESULT")
    void showLoadResult();

    /**
     * Уведомляем успешности
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "LOAD_RESULT")
    void onSuccess();
}
