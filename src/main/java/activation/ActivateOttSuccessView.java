package activation;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The interface for the activation success screen.
 */
public interface ActivateOttSuccessView extends MvpView, ProgressView, AnalyticsView {

    /**
     * Показывает ошибку с переданным текстом
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showError(final String error);

    /**
     * Закрывает текущий экран
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void closeScreen();

    /**
     * Показывает экран успеха с заголовком и подзаголовком
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showSuccessScreen(final String title, final String subtitle);

}
