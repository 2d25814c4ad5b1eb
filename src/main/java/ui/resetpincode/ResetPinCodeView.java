/*
 * Declares the calls a presenter makes on the reset-PIN view. Each method's Moxy strategy controls
 * replay: with AddToEndSingle only the latest call of that method is kept for views that attach
 * later, and a OneExecution command is delivered once and then dropped.
 */
package ui.resetpincode;

import app.mvp.AnalyticsView;

import app.mvp2.ScreenView;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ResetPinCodeView extends ScreenView, AnalyticsView, MvpView
{
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onSendSmsSuccess(int code);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitleAndDescription(String title, String subtitle);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String subtitle);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setInputType(int type);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSuccess();
}
