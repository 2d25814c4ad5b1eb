package app.mvp2;

import app.ui.support.ScreenRouter;
import jm.l_2;
import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import yl.n_2;

public interface ScreenView extends MvpView {

    /**
     * Runs once on the view, then is dropped; a reattached view never replays it.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void applyUpdate(l_2<? super ScreenRouter, n_2> action);
}
