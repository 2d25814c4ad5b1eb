package app.login;

import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;

/**
 * Adds error display and the move to step two on top of the base authorization contract.
 */
public interface AuthorizationView extends AuthorizationBaseView {
    /**
     * The three error methods share ERROR_TAG. Each call replaces whichever of them was queued
     * before, so a re-attached view sees only the latest error state.
     */
    @StateStrategyType(tag = "ERROR_TAG", value = AddToEndSingleTagStrategy.class)
    void clearError();

    @StateStrategyType(tag = "ERROR_TAG", value = AddToEndSingleTagStrategy.class)
    void showErrorCode(int i);

    @StateStrategyType(tag = "ERROR_TAG", value = AddToEndSingleTagStrategy.class)
    void showErrorMessage(String str);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showStepTwo(String str, LoginMode loginMode, LoginType loginType);
}
