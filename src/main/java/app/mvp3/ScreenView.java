/*
 * Screen view contract whose annotations tell Moxy how to replay calls: errors reach only views
 * attached at that moment, and only the latest agreement is kept for views that attach later.
 */
package app.mvp3;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ScreenView extends MvpView, ProgressView, AnalyticsView {

    @StateStrategyType(SkipStrategy.class)
    void showError(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAgreement(String agreement);
}
