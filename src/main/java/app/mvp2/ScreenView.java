/*
 * View contract whose applyUpdate hands the screen an action to run against a ScreenRouter. With
 * OneExecutionStateStrategy each action reaches the view once and is not replayed on reattach.
 */
package app.mvp2;

import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import kotlin.Unit;

public interface ScreenView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void applyUpdate(Function1<? super ScreenRouter, Unit> action);
}
