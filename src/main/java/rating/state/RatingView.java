/*
 * Moxy view contract for a rating screen: the selected rating is kept for views that reattach,
 * while the start state and title are delivered once.
 */
package rating.state;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface RatingView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSelectedRating(int i);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showStartState(int i);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showTitle(int i);
}
