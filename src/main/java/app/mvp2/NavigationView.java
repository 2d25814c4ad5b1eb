package app.mvp2;

import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * A view that hands navigation to the screen's router: the presenter passes what to do with the
 * router, and the view runs it on its router.
 */
public interface NavigationView extends MvpView {
    /**
     * Delivered once: a view that attaches later gets a pending call once, and it is then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void navigate(Function1<? super ScreenRouter, Unit> navigation);
}
