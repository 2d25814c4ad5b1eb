/*
 * Commands a PIN screen presenter sends to its view on top of progress and analytics; the Moxy
 * annotations decide how each one is kept for a view that attaches later.
 */
package app.pinview;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PinView extends ProgressView, AnalyticsView {
    /**
     * The four error methods share the ERROR tag, so a newer error replaces an older one of any
     * kind.
     */
    @StateStrategyType(tag = "ERROR", value = AddToEndSingleTagStrategy.class)
    void showPinError();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onPinChanged();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void startResetPin(String resetToken, String pinCode);

    @StateStrategyType(tag = "ERROR", value = AddToEndSingleTagStrategy.class)
    void showErrorWithArgs(int code, Object... args);

    @StateStrategyType(tag = "ERROR", value = AddToEndSingleTagStrategy.class)
    void showErrorMessage(String message);

    @StateStrategyType(tag = "ERROR", value = AddToEndSingleTagStrategy.class)
    void showRetryError();
}
