/*
 * Declares the commands an actions screen receives: show refill-needed actions, close itself and
 * show an error, plus those inherited from ProgressView. Each of the three declared here is
 * delivered once and is not kept for later views.
 */
package app.actions;

import app.mvp.ProgressView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ActionsView extends ProgressView {
  @StateStrategyType(OneExecutionStateStrategy.class)
  void showRefillNeededActions();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void closeSelf();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void error(String message);
}
