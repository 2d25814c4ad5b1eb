/*
 * Implements LoginView as a Moxy view state. Every method except sendLastOpenScreenAnalytic wraps
 * its call in a ViewCommand, gives it to the viewCommands queue's beforeApply, forwards the call
 * to each attached view, and then calls afterApply. The strategy and tag set in each command's
 * constructor decide what stays queued, and a view that attaches later is brought up to date by
 * replaying what is left. The views list and the viewCommands queue are inherited from
 * MvpViewState and are shared by all methods here. Commands that share a tag replace one another
 * in the queue even when their classes differ.
 */
package app.login;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public class LoginViewState extends MvpViewState<LoginView> implements LoginView {
    /**
     * Uses the EDIT_TEXT_STATE tag, as do ShowEditTextStateCommand and SetEditTextCommand. Under
     * AddToEndSingleTagStrategy, queuing any one of the three removes any queued command with that
     * tag, so only the latest of them is replayed.
     */
    public class ShowInputStateCommand extends ViewCommand<LoginView> {
        public ShowInputStateCommand() {
            super("EDIT_TEXT_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.showInputState();
        }
    }

    public class ShowEditTextStateCommand extends ViewCommand<LoginView> {
        public ShowEditTextStateCommand() {
            super("EDIT_TEXT_STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.showEditTextState();
        }
    }

    /**
     * Stores the text so it can be replayed to a later view, unless another EDIT_TEXT_STATE
     * command replaces it first. Example: setEditText("abc") followed by showInputState() leaves
     * only the input-state command queued, so a view attaching afterwards never receives "abc".
     */
    public class SetEditTextCommand extends ViewCommand<LoginView> {
        public final String text;

        public SetEditTextCommand(String text) {
            super("EDIT_TEXT_STATE", AddToEndSingleTagStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(LoginView view) {
            view.setEditText(this.text);
        }
    }

    /**
     * Applying it calls resetState on the view. Under OneExecutionStateStrategy it stays queued
     * only until it has been applied once.
     */
    public class HideKeyboardCommand extends ViewCommand<LoginView> {
        public HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.resetState();
        }
    }

    /**
     * Applying it calls showDeviceAddedStep on the view, and it is delivered only once.
     */
    public class ShowSuccessStepCommand extends ViewCommand<LoginView> {
        public ShowSuccessStepCommand() {
            super("showSuccessStep", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.showDeviceAddedStep();
        }
    }

    /**
     * Carries the login and password to showCredentials. The pair stays in the queue only until
     * one view has received it.
     */
    public class OnLoginSuccessCommand extends ViewCommand<LoginView> {
        public final String login;
        public final String password;

        public OnLoginSuccessCommand(String login, String password) {
            super("onLoginSuccess", OneExecutionStateStrategy.class);
            this.login = login;
            this.password = password;
        }

        @Override
        public void apply(LoginView view) {
            view.showCredentials(this.login, this.password);
        }
    }

    /**
     * AddToEndSingleStrategy removes any queued command of this class before adding the new one,
     * so a late view gets only the last title and description pair.
     */
    public class SetTitleAndDescriptionCommand extends ViewCommand<LoginView> {
        public final String description;
        public final String title;

        public SetTitleAndDescriptionCommand(String title, String description) {
            super("setTitleAndDescription", AddToEndSingleStrategy.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(LoginView view) {
            view.setTitleAndDescription(this.title, this.description);
        }
    }

    /**
     * SkipStrategy never stores the command, so a call made while no view is attached is lost and
     * is not replayed.
     */
    public class ShowInstructionWasSentMessageCommand extends ViewCommand<LoginView> {
        public ShowInstructionWasSentMessageCommand() {
            super("showInstructionWasSentMessage", SkipStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.showInstructionWasSentMessage();
        }
    }

    /**
     * The seconds value reaches the views attached at call time, or else the first view that
     * attaches while the command is still queued, and is then dropped.
     */
    public class OnResendSmsSuccessCommand extends ViewCommand<LoginView> {
        public final int seconds;

        public OnResendSmsSuccessCommand(int seconds) {
            super("onResendSmsSuccess", OneExecutionStateStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(LoginView view) {
            view.onResendSmsSuccess(this.seconds);
        }
    }

    /**
     * An error raised with no view attached waits in the queue and is shown once to the next view
     * that attaches.
     */
    public class ShowErrorCommand extends ViewCommand<LoginView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginView view) {
            view.showError(this.message);
        }
    }

    /**
     * Stores a function of ScreenRouter and passes that same instance to the view's applyUpdate.
     * Nothing in this class runs it.
     */
    public class NavigateCommand extends ViewCommand<LoginView> {
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> action) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(LoginView view) {
            view.applyUpdate(this.action);
        }
    }

    /**
     * Applying it passes the screen data unchanged to showAnalyticData, once.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<LoginView> {
        public final ScreenAnalyticData.ScreenData analytics;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analytics = screenData;
        }

        @Override
        public void apply(LoginView view) {
            view.showAnalyticData(this.analytics);
        }
    }

    public class OnRegistrationSuccessCommand extends ViewCommand<LoginView> {
        public OnRegistrationSuccessCommand() {
            super("onRegistrationSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.onRegistrationSuccess();
        }
    }

    /**
     * As with the title and description, only the latest maximum length is kept for replay.
     */
    public class SetPasswordMaxLengthCommand extends ViewCommand<LoginView> {
        public final int maxLength;

        public SetPasswordMaxLengthCommand(int maxLength) {
            super("setPasswordMaxLength", AddToEndSingleStrategy.class);
            this.maxLength = maxLength;
        }

        @Override
        public void apply(LoginView view) {
            view.setPasswordMaxLength(this.maxLength);
        }
    }

    /**
     * Uses PROGRESS_TAG, as does HideProgressCommand, so the queue holds at most one of the pair.
     * Example: showProgress() then hideProgress() leaves only the hide command, and a view
     * attaching later does not see progress that was already hidden.
     */
    public class ShowProgressCommand extends ViewCommand<LoginView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<LoginView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.hideProgress();
        }
    }

    /**
     * Every method below follows the same order: build the command, record it with beforeApply,
     * return if no view is attached, call each attached view, then call afterApply. The early
     * return skips afterApply, and that is what keeps a one-execution command queued for the next
     * view that attaches.
     */
    @Override
    public void showCredentials(String login, String password) {
        LoginViewState.OnLoginSuccessCommand onLoginSuccessCommand = new OnLoginSuccessCommand(login, password);
        this.viewCommands.beforeApply(onLoginSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView showCredentials : this.views) {
            showCredentials.showCredentials(login, password);
        }
        this.viewCommands.afterApply(onLoginSuccessCommand);
    }

    @Override
    public void setTitleAndDescription(String title, String description) {
        LoginViewState.SetTitleAndDescriptionCommand setTitleAndDescriptionCommand = new SetTitleAndDescriptionCommand(title, description);
        this.viewCommands.beforeApply(setTitleAndDescriptionCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView titleAndDescription : this.views) {
            titleAndDescription.setTitleAndDescription(title, description);
        }
        this.viewCommands.afterApply(setTitleAndDescriptionCommand);
    }

    /**
     * With SkipStrategy, beforeApply and afterApply store nothing, so only views attached at this
     * moment get the message.
     */
    @Override
    public void showInstructionWasSentMessage() {
        LoginViewState.ShowInstructionWasSentMessageCommand showInstructionWasSentMessageCommand = new ShowInstructionWasSentMessageCommand();
        this.viewCommands.beforeApply(showInstructionWasSentMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView showInstructionWasSentMessage : this.views) {
            showInstructionWasSentMessage.showInstructionWasSentMessage();
        }
        this.viewCommands.afterApply(showInstructionWasSentMessageCommand);
    }

    @Override
    public void onResendSmsSuccess(int seconds) {
        LoginViewState.OnResendSmsSuccessCommand onResendSmsSuccessCommand = new OnResendSmsSuccessCommand(seconds);
        this.viewCommands.beforeApply(onResendSmsSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView onResendSmsSuccess : this.views) {
            onResendSmsSuccess.onResendSmsSuccess(seconds);
        }
        this.viewCommands.afterApply(onResendSmsSuccessCommand);
    }

    @Override
    public void showError(String message) {
        LoginViewState.ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.showError(message);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The action is not run here. Each attached view's applyUpdate receives the same function
     * instance.
     */
    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        LoginViewState.NavigateCommand navigateCommand = new NavigateCommand(action);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView applyUpdate : this.views) {
            applyUpdate.applyUpdate(action);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        LoginViewState.SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView showAnalyticData : this.views) {
            showAnalyticData.showAnalyticData(screenData);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    /**
     * Any queued setEditText or showEditTextState command is removed, because all three share one
     * tag.
     */
    @Override
    public void showInputState() {
        LoginViewState.ShowInputStateCommand showInputStateCommand = new ShowInputStateCommand();
        this.viewCommands.beforeApply(showInputStateCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.showInputState();
        }
        this.viewCommands.afterApply(showInputStateCommand);
    }

    @Override
    public void showEditTextState() {
        LoginViewState.ShowEditTextStateCommand showEditTextStateCommand = new ShowEditTextStateCommand();
        this.viewCommands.beforeApply(showEditTextStateCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.showEditTextState();
        }
        this.viewCommands.afterApply(showEditTextStateCommand);
    }

    /**
     * A later showInputState or showEditTextState replaces this queued text, so after a reattach
     * only the latest of the three is replayed.
     */
    @Override
    public void setEditText(String text) {
        LoginViewState.SetEditTextCommand setEditTextCommand = new SetEditTextCommand(text);
        this.viewCommands.beforeApply(setEditTextCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView editText : this.views) {
            editText.setEditText(text);
        }
        this.viewCommands.afterApply(setEditTextCommand);
    }

    @Override
    public void showProgress() {
        LoginViewState.ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.showProgress();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    /**
     * beforeApply removes any queued showProgress through the shared PROGRESS_TAG before the hide
     * command is added.
     */
    @Override
    public void hideProgress() {
        LoginViewState.HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showDeviceAddedStep() {
        LoginViewState.ShowSuccessStepCommand showSuccessStepCommand = new ShowSuccessStepCommand();
        this.viewCommands.beforeApply(showSuccessStepCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView view : this.views) {
            view.showDeviceAddedStep();
        }
        this.viewCommands.afterApply(showSuccessStepCommand);
    }

    @Override
    public void onRegistrationSuccess() {
        LoginViewState.OnRegistrationSuccessCommand onRegistrationSuccessCommand = new OnRegistrationSuccessCommand();
        this.viewCommands.beforeApply(onRegistrationSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView onRegistrationSuccess : this.views) {
            onRegistrationSuccess.onRegistrationSuccess();
        }
        this.viewCommands.afterApply(onRegistrationSuccessCommand);
    }

    @Override
    public void setPasswordMaxLength(int maxLength) {
        LoginViewState.SetPasswordMaxLengthCommand setPasswordMaxLengthCommand = new SetPasswordMaxLengthCommand(maxLength);
        this.viewCommands.beforeApply(setPasswordMaxLengthCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView passwordMaxLength : this.views) {
            passwordMaxLength.setPasswordMaxLength(maxLength);
        }
        this.viewCommands.afterApply(setPasswordMaxLengthCommand);
    }

    /**
     * Recorded as a HideKeyboardCommand under the hideKeyboard tag, while the call forwarded to
     * the views is resetState.
     */
    @Override
    public void resetState() {
        LoginViewState.HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (hasNotView()) {
            return;
        }
        for (LoginView resetState : this.views) {
            resetState.resetState();
        }
        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * This method builds no command and leaves the queue untouched. Only the views attached right
     * now get the call; with none attached it does nothing, and nothing is replayed later.
     */
    @Override
    public void sendLastOpenScreenAnalytic() {
        for (LoginView view : this.views) {
            view.sendLastOpenScreenAnalytic();
        }
    }
}
