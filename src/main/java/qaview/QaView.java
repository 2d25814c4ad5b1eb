/*
 * Screen contract for the QA settings view. The two switcher setters run once and are not
 * replayed. The custom URL field's enabled state is kept, and only its latest value is reapplied
 * when a view attaches.
 */
package qaview;

import app.mvp2.ScreenView;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface QaView extends ScreenView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setPaymentsUrlSwitcherCheckedState(int resId);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCustomServerUrlViewEnabledState(boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setServerUrlSwitcherCheckedState(int resId, boolean checked);
}
