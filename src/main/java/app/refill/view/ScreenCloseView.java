/*
 * Declares a screen that can close itself or report an error, each delivered once, plus progress
 * commands.
 */
package app.refill.view;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.ProgressView;

public interface ScreenCloseView extends ProgressView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeSelf();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void error(String errorMessage);
}
