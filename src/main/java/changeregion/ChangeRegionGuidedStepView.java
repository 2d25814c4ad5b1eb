/*
 * Region-change step view contract; its error toast is skipped, not queued, while no view is
 * attached.
 */
package changeregion;

import moxy.MvpView;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.AnalyticsView;

import app.mvp2.ScreenView;

public interface ChangeRegionGuidedStepView extends MvpView, ScreenView, AnalyticsView {
    @StateStrategyType(SkipStrategy.class)
    void showErrorToast(String str);
}
