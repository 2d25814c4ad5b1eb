/*
 * Declares the commands a presenter can send to the account settings change screen, on top of the
 * progress, screen and analytics commands inherited from the extended views.
 */
package rd;

import java.util.List;

import account.settings.model.AccountSettingsChangeAction;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import app.mvp2.ScreenView;

import ru.rt.video.app.networkdata.data.NotificationResponse;

/**
 * With AddToEndSingleStrategy, a newer call of the same method replaces the stored one, so a
 * reattached view sees only the latest state for each method.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ChangeSettingsView extends ProgressView, ScreenView, AnalyticsView {
    void applyPasswordTransformation();

    void applyPhoneTransformation();

    void enableAutoAcceptForInputField(int inputType);

    void onChangeSettingsResponse(NotificationResponse notificationResponse);

    void setInputTypeAsNumber();

    /**
     * Errors use OneExecutionStateStrategy instead, so a message is delivered once and not
     * replayed when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);

    void showActions(List<AccountSettingsChangeAction> actions, long initialDelay);

    void showStepInfo(String title, String description);
}
