/*
 * Moxy view state for the authorization screen. Each view method wraps its arguments in a command,
 * registers it with the command queue through beforeApply, forwards the call to every attached
 * view, then reports it through afterApply. The strategy given to each command's constructor
 * decides what the queue keeps for a view that attaches later: one-execution commands run once,
 * add-to-end-single commands replace an earlier one of the same class, and tagged commands replace
 * any earlier command with the same tag. Each command's apply re-invokes the same view method with
 * the stored arguments, so fields and method parameters must stay in step.
 */
package app.login;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;

import kotlin.Unit;

public class AuthorizationViewState extends MvpViewState<AuthorizationView> implements AuthorizationView {

    /**
     * Shares ERROR_TAG with the two error-showing commands, so clearing the error also drops a
     * queued error from replay.
     */
    public class ClearErrorCommand extends ViewCommand {
        public ClearErrorCommand() {
            super("ERROR_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).clearError();
        }
    }

    /**
     * HideProgressCommand and ShowProgressCommand share PROGRESS_TAG, so only the last progress
     * change is replayed.
     */
    public class HideProgressCommand extends ViewCommand {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).hideProgress();
        }
    }

    /**
     * Carries the routing action itself. It is one-execution, so a navigation is not repeated when
     * the view is recreated.
     */
    public class NavigateCommand extends ViewCommand {
        /**
         * Function taking the screen router. It is handed unchanged to the view's applyUpdate.
         */
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> action2) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action2;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).applyUpdate(this.action);
        }
    }

    /**
     * One-execution, so the last-screen analytic is sent once per call and not again on a later
     * re-attach.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Replays showAnalyticData with the stored screen data. The queue knows it under the
     * sendOpenScreenAnalytic tag.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {
        public final ScreenAnalyticData.ScreenData screen;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screenData;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).showAnalyticData(this.screen);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class, so a restored view shows
     * the latest title and description.
     */
    public class SetTitleAndDescriptionCommand extends ViewCommand {
        public final String description;
        public final String title;

        public SetTitleAndDescriptionCommand(String str, String str2) {
            super("setTitleAndDescription", AddToEndSingleStrategy.class);
            this.title = str;
            this.description = str2;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).setTitleAndDescription(this.title, this.description);
        }
    }

    public class ShowErrorCodeCommand extends ViewCommand {
        public final int code;

        public ShowErrorCodeCommand(int i) {
            super("ERROR_TAG", AddToEndSingleTagStrategy.class);
            this.code = i;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).showErrorCode(this.code);
        }
    }

    /**
     * Shares ERROR_TAG with ShowErrorCodeCommand, so a queued code is replaced by a message and
     * the other way round.
     */
    public class ShowErrorMessageCommand extends ViewCommand {
        public final String message;

        public ShowErrorMessageCommand(String str) {
            super("ERROR_TAG", AddToEndSingleTagStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).showErrorMessage(this.message);
        }
    }

    public class ShowProgressCommand extends ViewCommand {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).showProgress();
        }
    }

    /**
     * Holds the phone, mode and type for step two. The socialType field is passed back as the
     * LoginType argument.
     */
    public class ShowStepTwoCommand extends ViewCommand {
        public final LoginMode loginMode;
        public final String phone;
        public final LoginType socialType;

        public ShowStepTwoCommand(String str, LoginMode loginMode2, LoginType loginType) {
            super("showStepTwo", OneExecutionStateStrategy.class);
            this.phone = str;
            this.loginMode = loginMode2;
            this.socialType = loginType;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).showStepTwo(this.phone, this.loginMode, this.socialType);
        }
    }

    /**
     * Every view method below follows the same steps as this one: build the command, beforeApply
     * so the queue records it under its strategy, call each attached view, then afterApply.
     */
    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        NavigateCommand navigateCommand = new NavigateCommand(action);
        this.viewCommands.beforeApply(navigateCommand);
        // With no view attached, the loop and afterApply are skipped. The queued command is
        // applied when a view attaches.
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.applyUpdate(action);
            }
            // afterApply comes after the loop so the one-execution strategy can drop this command,
            // and a navigation is not replayed.
            this.viewCommands.afterApply(navigateCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.hideProgress();
            }
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void clearError() {
        ClearErrorCommand clearErrorCommand = new ClearErrorCommand();
        this.viewCommands.beforeApply(clearErrorCommand);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.clearError();
            }
            this.viewCommands.afterApply(clearErrorCommand);
        }
    }

    /**
     * Queued under PROGRESS_TAG, this replaces a queued hide command, so a view attaching later
     * still gets progress shown.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.showProgress();
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void setTitleAndDescription(String str, String str2) {
        SetTitleAndDescriptionCommand setTitleAndDescriptionCommand = new SetTitleAndDescriptionCommand(str, str2);
        this.viewCommands.beforeApply(setTitleAndDescriptionCommand);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.setTitleAndDescription(str, str2);
            }
            this.viewCommands.afterApply(setTitleAndDescriptionCommand);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.showAnalyticData(screenData);
            }
            this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    /**
     * Same tag as clearError and showErrorMessage. Whichever of the three ran last is what a newly
     * attached view receives.
     */
    @Override
    public void showErrorCode(int i) {
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(i);
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.showErrorCode(i);
            }
            this.viewCommands.afterApply(showErrorCodeCommand);
        }
    }

    @Override
    public void showErrorMessage(String str) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(str);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.showErrorMessage(str);
            }
            this.viewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void showStepTwo(String str, LoginMode loginMode, LoginType loginType) {
        ShowStepTwoCommand showStepTwoCommand = new ShowStepTwoCommand(str, loginMode, loginType);
        this.viewCommands.beforeApply(showStepTwoCommand);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.showStepTwo(str, loginMode, loginType);
            }
            // Once applied, the step-two command is dropped from the queue, so a recreated view
            // does not open step two again.
            this.viewCommands.afterApply(showStepTwoCommand);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }

    /** One-execution, like navigation: the device-added step is shown once. */
    public class ShowDeviceAddedStepCommand extends ViewCommand {
        public ShowDeviceAddedStepCommand() {
            super("showDeviceAddedStep", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).showDeviceAddedStep();
        }
    }

    /**
     * One-execution: a reset reaches the views once and is not replayed to a view restored later.
     */
    public class ResetStateCommand extends ViewCommand {
        public ResetStateCommand() {
            super("resetState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).resetState();
        }
    }

    /**
     * The login and password stay referenced by the queue until this one-execution command has
     * been applied to a view.
     */
    public class ShowCredentialsCommand extends ViewCommand {
        public final String login;
        public final String password;

        public ShowCredentialsCommand(String login, String password) {
            super("showCredentials", OneExecutionStateStrategy.class);
            this.login = login;
            this.password = password;
        }

        @Override
        public void apply(MvpView view) {
            ((AuthorizationView) view).showCredentials(this.login, this.password);
        }
    }

    /**
     * BaseAuthorizationFragment's showDeviceAddedStep calls resetState on the fragment directly,
     * not through this queue.
     */
    @Override
    public void showDeviceAddedStep() {
        ShowDeviceAddedStepCommand command = new ShowDeviceAddedStepCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.showDeviceAddedStep();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void resetState() {
        ResetStateCommand command = new ResetStateCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.resetState();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showCredentials(String login, String password) {
        ShowCredentialsCommand command = new ShowCredentialsCommand(login, password);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (AuthorizationView view : this.views) {
                view.showCredentials(login, password);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
