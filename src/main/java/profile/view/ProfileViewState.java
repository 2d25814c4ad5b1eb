/*
 * Moxy view state for ProfileView. Every method wraps its arguments in a ViewCommand and passes it
 * to the command queue, which applies that command's strategy. It then forwards the call to each
 * attached view. With no view attached, the method returns right after queuing, so what a later
 * view receives depends on the strategy set in each command's constructor, which matches the
 * annotation on ProfileView. Commands store their arguments as given, so a replay passes the same
 * String or List objects.
 */
package profile.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.mediaview.Target;

public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {

    /**
     * One-execution command: it stays queued until it has been applied to a view and is then
     * removed.
     */
    public class CloseBlockingFragmentCommand extends ViewCommand<ProfileView> {
        public CloseBlockingFragmentCommand() {
            super("closeBlockingFragment", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProfileView mvpView) {
            mvpView.closeBlockingFragment();
        }
    }

    @Override // profile.view.ProfileView
    public void closeBlockingFragment() {
        CloseBlockingFragmentCommand closeBlockingFragmentCommand = new CloseBlockingFragmentCommand();
        // beforeApply runs before the view check so the command is queued even when no view is
        // attached.
        this.viewCommands.beforeApply(closeBlockingFragmentCommand);

        // With no views, afterApply is skipped, so a one-execution command stays queued and runs
        // on the next view that attaches.
        if (hasNotView()) {
            return;
        }
        for (ProfileView mView : this.views) {
            mView.closeBlockingFragment();
        }
        // For a one-execution command, afterApply takes it off the queue once it has been
        // delivered.
        this.viewCommands.afterApply(closeBlockingFragmentCommand);
    }

    /**
     * Uses the tag "progress" instead of the method name, so this command and ShowProgressCommand
     * replace each other in the queue. Example: calling showProgress() and then hideProgress()
     * while detached leaves only hideProgress to replay.
     */
    public class HideProgressCommand extends ViewCommand<ProfileView> {
        public HideProgressCommand() {
            super("progress", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProfileView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override // profile.view.ProfileView
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }
        for (ProfileView mView : this.views) {
            mView.hideProgress();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * One-shot logout event, delivered once to attached views and then dropped.
     */
    public class LogoutSuccessCommand extends ViewCommand<ProfileView> {
        public LogoutSuccessCommand() {
            super("onLogoutSuccessful", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProfileView mvpView) {
            mvpView.onLogoutSuccessful();
        }
    }

    @Override // profile.view.ProfileView
    public void onLogoutSuccessful() {
        LogoutSuccessCommand logoutSuccessCommand = new LogoutSuccessCommand();
        this.viewCommands.beforeApply(logoutSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (ProfileView mView : this.views) {
            mView.onLogoutSuccessful();
        }
        this.viewCommands.afterApply(logoutSuccessCommand);
    }

    /**
     * Keeps the three values. Under AddToEndSingle only the newest showBaseInfo stays queued, so a
     * view attaching later gets only the last values.
     */
    public class ShowBaseInfoCommand extends ViewCommand<ProfileView> {
        public final String firstValue;
        public final String secondValue;
        public final String thirdValue;

        public ShowBaseInfoCommand(String firstValue, String secondValue, String thirdValue) {
            super("showBaseInfo", AddToEndSingleStrategy.class);
            this.firstValue = firstValue;
            this.secondValue = secondValue;
            this.thirdValue = thirdValue;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProfileView mvpView) {
            mvpView.showBaseInfo(this.firstValue, this.secondValue, this.thirdValue);
        }
    }

    @Override // profile.view.ProfileView
    public void showBaseInfo(String firstValue, String secondValue, String thirdValue) {
        ShowBaseInfoCommand showBaseInfoCommand = new ShowBaseInfoCommand(firstValue, secondValue, thirdValue);
        this.viewCommands.beforeApply(showBaseInfoCommand);

        if (hasNotView()) {
            return;
        }
        for (ProfileView mView : this.views) {
            mView.showBaseInfo(firstValue, secondValue, thirdValue);
        }
        this.viewCommands.afterApply(showBaseInfoCommand);
    }

    /**
     * Stores the list reference as given; if the list changes after the call, a replay shows those
     * changes.
     */
    public class ShowButtonsCommand extends ViewCommand<ProfileView> {
        public final List<? extends Target<?>> buttons;

        public ShowButtonsCommand(List<? extends Target<?>> list) {
            super("showButtons", AddToEndSingleStrategy.class);
            this.buttons = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProfileView mvpView) {
            mvpView.showButtons(this.buttons);
        }
    }

    @Override // profile.view.ProfileView
    public void showButtons(List<? extends Target<?>> list) {
        ShowButtonsCommand showButtonsCommand = new ShowButtonsCommand(list);
        this.viewCommands.beforeApply(showButtonsCommand);

        if (hasNotView()) {
            return;
        }
        for (ProfileView mView : this.views) {
            mView.showButtons(list);
        }
        this.viewCommands.afterApply(showButtonsCommand);
    }

    /**
     * SkipStrategy: the command is not stored, so a message sent while no view is attached is
     * lost.
     */
    public class ShowErrorCommand extends ViewCommand<ProfileView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProfileView mvpView) {
            mvpView.showError(this.message);
        }
    }

    @Override // profile.view.ProfileView
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }
        for (ProfileView mView : this.views) {
            mView.showError(message);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * The latest logout button text is kept for replay and replaces any earlier one.
     */
    public class ShowLogoutButtonCommand extends ViewCommand<ProfileView> {
        public final String text;

        public ShowLogoutButtonCommand(String text) {
            super("showLogoutButton", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProfileView mvpView) {
            mvpView.showLogoutButton(this.text);
        }
    }

    @Override // profile.view.ProfileView
    public void showLogoutButton(String text) {
        ShowLogoutButtonCommand showLogoutButtonCommand = new ShowLogoutButtonCommand(text);
        this.viewCommands.beforeApply(showLogoutButtonCommand);

        if (hasNotView()) {
            return;
        }
        for (ProfileView mView : this.views) {
            mView.showLogoutButton(text);
        }
        this.viewCommands.afterApply(showLogoutButtonCommand);
    }

    /**
     * Shares the tag "progress" with HideProgressCommand, so only the newest of the two is kept.
     */
    public class ShowProgressCommand extends ViewCommand<ProfileView> {
        public ShowProgressCommand() {
            super("progress", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProfileView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override // profile.view.ProfileView
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }
        for (ProfileView mView : this.views) {
            mView.showProgress();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Skip like ShowErrorCommand: a success message sent while detached never reaches a view.
     */
    public class ShowSuccessCommand extends ViewCommand<ProfileView> {
        public final String message;

        public ShowSuccessCommand(String message) {
            super("showSuccess", SkipStrategy.class);
            this.message = message;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ProfileView mvpView) {
            mvpView.showSuccess(this.message);
        }
    }

    @Override // profile.view.ProfileView
    public void showSuccess(String message) {
        ShowSuccessCommand showSuccessCommand = new ShowSuccessCommand(message);
        this.viewCommands.beforeApply(showSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (ProfileView mView : this.views) {
            mView.showSuccess(message);
        }
        this.viewCommands.afterApply(showSuccessCommand);
    }
}
