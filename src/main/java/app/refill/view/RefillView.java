/*
 * Declares the refill screen's commands. The button state and the error text are kept and replayed
 * to a reattached view, while a successful refill is delivered once and then dropped.
 */
package app.refill.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import ru.rt.video.app.networkdata.data.push.PushMessage;

public interface RefillView extends ProgressView, AnalyticsView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRefillButtonEnableState(boolean enabled);

    /** The same as setRefillButtonEnableState, so that the call goes through the view state. */
    default void setRefillButtonEnabled(boolean enabled) {
        setRefillButtonEnableState(enabled);
    }

    /**
     * A newer message replaces the kept one, so a reattached view shows only the latest error.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String string);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onRefillSuccess(PushMessage pushMessage);
}
