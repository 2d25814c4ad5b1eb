package app.content;

import app.mvp.AnalyticsView;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * onDeleteSuccess survives a period with no view attached and runs once. onLoadError reaches only
 * views attached at the moment it is called.
 */
public interface DeleteView extends AnalyticsView, MvpView {

    /**
     * Когда мы удалили элемент из продолжить просмотр
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDeleteSuccess();

    /**
     * Ошибка при удалении
     * @param error описание ошибки
     */
    @StateStrategyType(SkipStrategy.class)
    void onLoadError(Throwable error);
}
