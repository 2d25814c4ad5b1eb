/*
 * Declares the menu screen's view commands for Moxy, with a state strategy on each method that
 * decides how the view state records that call.
 */
package app.menu.ui;

import java.util.List;

import app.mvp.AnalyticsView;
import app.mvp2.ScreenView;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.MenuItem;

public interface MenuView extends MvpView, ScreenView, AnalyticsView {
    /**
     * Under AddToEndSingleStrategy (setupUi, setMenu, setTitle) only the latest call of each is
     * kept and replayed to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setupUi();

    /**
     * Under OneExecutionStateStrategy (restartApp, setSelectedPositionForScreen,
     * showErrorFragment) a call is delivered to a view once and then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void restartApp();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setSelectedPositionForScreen(int position);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorFragment();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setMenu(List<MenuItem> menuItems);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitle(String title);
}
