package app.screen;

import app.mvp.AnalyticsView;

import app.ui.support.PlaybackErrorType;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * closeFragment and onRetryButtonClicked are dropped when no view is attached. setupView is the
 * only call declared here whose last value is given again to a view that attaches later.
 */
public interface ScreenView extends MvpView, AnalyticsView {

    /**
     * Закрыть фрагмент в который встроена плашка
     */
    @StateStrategyType(SkipStrategy.class)
    void closeFragment();

    /**
     * Нажатие на кнопку обновления
     *
     * @param event объект нажатий на кнопки
     */
    @StateStrategyType(SkipStrategy.class)
    void onRetryButtonClicked(PlaybackErrorType event);

    /**
     * Настройка отображения и контента плашки
     * SetupViewCommand
     *
     * @param title   заголовок плашки
     * @param content текст в плашке
     * @param height  высота плашки
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setupView(String title, String content, int height);
}
