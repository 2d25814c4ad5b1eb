/*
 * Stands between a presenter and its attached ChangeSettingsView instances, turning every view
 * call into a Moxy ViewCommand. Each method wraps its arguments in a command, lets ViewCommands
 * record it according to the command's strategy, forwards the call to every attached view, and
 * then lets the strategy react to the delivery. Commands left in the queue are replayed later
 * through each command's apply(), which repeats the same view call with the stored arguments. The
 * tag and strategy passed to each command's super constructor decide what is kept: AddToEndSingle
 * keeps the latest command per tag, one-execution commands are dropped once delivered, and the two
 * progress commands share one tag.
 */
package rd;

import app.analytic.data.ScreenAnalyticData;

import java.util.List;

import kotlin.jvm.functions.Function1;

import account.settings.model.AccountSettingsChangeAction;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.ViewCommands;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.NotificationResponse;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

public class ChangeSettingsViewState extends MvpViewState<ChangeSettingsView> implements ChangeSettingsView {
    /**
     * Every method here has the same shape: beforeApply runs first, so the command is recorded
     * even when no view is attached.
     */
    @Override
    public void enableAutoAcceptForInputField(int inputType) {
        EnableAutoAcceptCommand enableAutoAcceptCommand = new EnableAutoAcceptCommand(inputType);
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(enableAutoAcceptCommand);
        // hasNotView is true while no view is attached. In that case nothing is forwarded and
        // afterApply is skipped, which leaves the command queued for the next view.
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.enableAutoAcceptForInputField(inputType);
            }
            // afterApply runs only after live views have received the call, letting one-execution
            // strategies remove the command so it is not replayed.
            viewCommands.afterApply(enableAutoAcceptCommand);
        }
    }

    @Override
    public void applyPhoneTransformation() {
        // The command takes no arguments, so a single stored command fully restores the phone
        // formatting on a new view.
        ApplyPhoneTransformationCommand applyPhoneTransformationCommand = new ApplyPhoneTransformationCommand();
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(applyPhoneTransformationCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.applyPhoneTransformation();
            }
            viewCommands.afterApply(applyPhoneTransformationCommand);
        }
    }

    @Override
    public void onChangeSettingsResponse(NotificationResponse response) {
        // The response object is kept inside the command, so a later view receives the same
        // NotificationResponse instance that was passed here.
        OnChangeSettingsResponseCommand onChangeSettingsResponseCommand = new OnChangeSettingsResponseCommand(response);
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(onChangeSettingsResponseCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.onChangeSettingsResponse(response);
            }
            viewCommands.afterApply(onChangeSettingsResponseCommand);
        }
    }

    /**
     * Implements the analytics method under the tag sendOpenScreenAnalytic with the one-execution
     * strategy. Each screen event therefore reaches a view once and is not re-sent when a view is
     * recreated.
     */
    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.showAnalyticData(screenData);
            }
            viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void setInputTypeAsNumber() {
        // Like the other input-shape commands, it is kept once under its own tag and reapplied to
        // each newly attached view.
        SetInputTypeAsNumberCommand setInputTypeAsNumberCommand = new SetInputTypeAsNumberCommand();
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(setInputTypeAsNumberCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.setInputTypeAsNumber();
            }
            viewCommands.afterApply(setInputTypeAsNumberCommand);
        }
    }

    @Override
    public void applyPasswordTransformation() {
        ApplyPasswordTransformationCommand applyPasswordTransformationCommand = new ApplyPasswordTransformationCommand();
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(applyPasswordTransformationCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.applyPasswordTransformation();
            }
            viewCommands.afterApply(applyPasswordTransformationCommand);
        }
    }

    /**
     * An error raised while no view is attached stays queued and is shown once to the next view,
     * then removed.
     */
    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorMessage);
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.showError(errorMessage);
            }
            viewCommands.afterApply(showErrorCommand);
        }
    }

    /**
     * hideProgress and showProgress share the PROGRESS_TAG tag, so whichever ran last is the only
     * progress command a reattached view receives.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(hideProgressCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.hideProgress();
            }
            viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.showProgress();
            }
            viewCommands.afterApply(showProgressCommand);
        }
    }

    /**
     * initialDelay is stored as given and replayed unchanged, so a view attached later receives
     * the original delay, not the time remaining.
     */
    @Override
    public void showActions(List<AccountSettingsChangeAction> actions, long initialDelay) {
        ShowActionsCommand showActionsCommand = new ShowActionsCommand(actions, initialDelay);
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(showActionsCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.showActions(actions, initialDelay);
            }
            viewCommands.afterApply(showActionsCommand);
        }
    }

    /**
     * Navigation reuses the one-execution strategy: the router action runs on attached views and
     * is not repeated on reattach.
     */
    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        NavigateCommand navigateCommand = new NavigateCommand(action);
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(navigateCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.applyUpdate(action);
            }
            viewCommands.afterApply(navigateCommand);
        }
    }

    /**
     * Carries no arguments and, under the one-execution strategy, is delivered a single time.
     */
    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.sendLastOpenScreenAnalytic();
            }
            viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void showStepInfo(String title, String description) {
        ShowStepInfoCommand showStepInfoCommand = new ShowStepInfoCommand(title, description);
        ViewCommands<ChangeSettingsView> viewCommands = this.viewCommands;
        viewCommands.beforeApply(showStepInfoCommand);
        if (!hasNotView()) {
            for (ChangeSettingsView view : this.views) {
                view.showStepInfo(title, description);
            }
            viewCommands.afterApply(showStepInfoCommand);
        }
    }

    /**
     * The command classes are non-static inner classes, so each holds a reference to the view
     * state that created it.
     */
    public class ApplyPasswordTransformationCommand extends ViewCommand<ChangeSettingsView> {
        public ApplyPasswordTransformationCommand() {
            // The first argument is the tag that strategies match on. Here it equals the method
            // name, so only the latest password transformation is kept.
            super("applyPasswordTransformation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.applyPasswordTransformation();
        }
    }

    public class ApplyPhoneTransformationCommand extends ViewCommand<ChangeSettingsView> {
        public ApplyPhoneTransformationCommand() {
            super("applyPhoneTransformation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.applyPhoneTransformation();
        }
    }

    public class EnableAutoAcceptCommand extends ViewCommand<ChangeSettingsView> {
        /**
         * Input type passed to enableAutoAcceptForInputField, replayed exactly as stored.
         */
        public final int inputMode;

        public EnableAutoAcceptCommand(int inputMode) {
            super("enableAutoAcceptForInputField", AddToEndSingleStrategy.class);
            this.inputMode = inputMode;
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.enableAutoAcceptForInputField(this.inputMode);
        }
    }

    public class HideProgressCommand extends ViewCommand<ChangeSettingsView> {
        public HideProgressCommand() {
            // Shares the PROGRESS_TAG tag with ShowProgressCommand. AddToEndSingleTagStrategy
            // removes any queued command with that tag before adding this one.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.hideProgress();
        }
    }

    public class NavigateCommand extends ViewCommand<ChangeSettingsView> {
        /**
         * A function that receives a ScreenRouter; apply hands it to the view's applyUpdate.
         */
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> action) {
            // The tag is navigate, while the view-state method that creates this command is
            // applyUpdate.
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.applyUpdate(this.action);
        }
    }

    public class OnChangeSettingsResponseCommand extends ViewCommand<ChangeSettingsView> {
        public final NotificationResponse response;

        public OnChangeSettingsResponseCommand(NotificationResponse notificationResponse) {
            // Stores the latest server response, and AddToEndSingleStrategy keeps only the newest
            // one for replay.
            super("onChangeSettingsResponse", AddToEndSingleStrategy.class);
            this.response = notificationResponse;
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.onChangeSettingsResponse(this.response);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ChangeSettingsView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<ChangeSettingsView> {
        /**
         * Screen data for the open-screen event, delivered through showAnalyticData.
         */
        public final ScreenAnalyticData.ScreenData screenInfo;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            // The tag sendOpenScreenAnalytic differs from the name of the method it replays,
            // showAnalyticData.
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screenInfo = screenData;
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.showAnalyticData(this.screenInfo);
        }
    }

    public class SetInputTypeAsNumberCommand extends ViewCommand<ChangeSettingsView> {
        public SetInputTypeAsNumberCommand() {
            super("setInputTypeAsNumber", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.setInputTypeAsNumber();
        }
    }

    public class ShowActionsCommand extends ViewCommand<ChangeSettingsView> {
        public final List<AccountSettingsChangeAction> actions;
        /**
         * Named timeout here, but it holds the initialDelay argument of showActions.
         */
        public final long timeout;

        public ShowActionsCommand(List<AccountSettingsChangeAction> actions, long timeout) {
            // Tagged showActions with AddToEndSingleStrategy, so a new action list replaces any
            // queued one.
            super("showActions", AddToEndSingleStrategy.class);
            this.actions = actions;
            this.timeout = timeout;
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.showActions(this.actions, this.timeout);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ChangeSettingsView> {
        public final String message;

        public ShowErrorCommand(String message) {
            // Uses the one-execution strategy, matching the override on the interface's showError.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.showError(this.message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<ChangeSettingsView> {
        public ShowProgressCommand() {
            // Uses the same tag as HideProgressCommand, so show and hide replace each other in the
            // queue.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.showProgress();
        }
    }

    public class ShowStepInfoCommand extends ViewCommand<ChangeSettingsView> {
        public final String description;
        public final String title;

        public ShowStepInfoCommand(String title, String description) {
            // Title and description are replayed together, and the most recent pair replaces
            // earlier ones.
            super("showStepInfo", AddToEndSingleStrategy.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(ChangeSettingsView view) {
            view.showStepInfo(this.title, this.description);
        }
    }
}
