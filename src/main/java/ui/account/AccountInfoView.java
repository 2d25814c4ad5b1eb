/*
 * Screen contract for account info: besides progress and analytics calls, it shows a list of
 * portions that is kept for replay and an error screen delivered once.
 */
package ui.account;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

public interface AccountInfoView extends ProgressView, AnalyticsView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAccountInfo(List<AccountInfoPortion> list);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorScreen();
}
