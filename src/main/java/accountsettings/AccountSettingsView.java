/*
 * Declares the calls the account settings screen view accepts under Moxy MVP; each strategy
 * annotation decides whether a call is kept for views that attach later.
 */
package accountsettings;

import app.guidedactions.GuidedStepMultipleActionsFragment;
import app.mvp.AnalyticsView;
import app.mvp2.ScreenView;

import com.tordaria.zabava.ui.accountsettings.AccountSettingsChangeType;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface AccountSettingsView
extends ScreenView,
AnalyticsView,
MvpView {
    /**
     * Only the latest call is kept, so a reattached view sees the newest list.
     */
    @StateStrategyType(value=AddToEndSingleStrategy.class)
    public void onActionsCreated(List<? extends AccountSettingsChangeType> actions);

    @StateStrategyType(value=OneExecutionStateStrategy.class)
    public void openMultipleActionsFragment(GuidedStepMultipleActionsFragment.WarningParams warningParams);

    @StateStrategyType(value=AddToEndSingleStrategy.class)
    public void showAccountInfo(String header, String details);

    /**
     * Not stored, so an error sent while no view is attached is lost.
     */
    @StateStrategyType(value=SkipStrategy.class)
    public void showError(String message);
}
