/*
 * A Moxy view whose executeOnce command uses OneExecutionStateStrategy, so it runs once and is not
 * replayed.
 */
package app.viewstate;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface SingleExecutionView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void executeOnce();
}
