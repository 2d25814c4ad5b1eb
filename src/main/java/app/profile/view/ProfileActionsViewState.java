/*
 * Queues and forwards calls made on the profile actions screen's view. Each method wraps its
 * arguments in a command and runs the queue's beforeApply. Only when a view is attached does it
 * then call that method on every attached view, followed by afterApply. While detached, the call
 * ends after beforeApply, so whatever the command's strategy left in the queue is replayed later
 * through the command's apply method.
 */
package app.profile.view;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ProfileActionsViewState extends MvpViewState<ProfileActionsView> implements ProfileActionsView {
    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // beforeApply comes before the attachment check so the strategy acts even while detached;
        // SkipStrategy queues nothing, so an error raised with no view attached is never shown.
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileActionsView _$profileActionsView : views) {
            _$profileActionsView.showError(message);
        }

        // Only reached when a view received the call; the early return skips afterApply, leaving
        // any queued command for the next view.
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showAllActions() {
        ShowAllActionsCommand showAllActionsCommand = new ShowAllActionsCommand();
        // SingleStateStrategy empties the queue and keeps only this command, so a view attaching
        // later gets the action list but none of the earlier queued navigation or analytics.
        this.viewCommands.beforeApply(showAllActionsCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileActionsView _$profileActionsView : views) {
            _$profileActionsView.showAllActions();
        }

        this.viewCommands.afterApply(showAllActionsCommand);
    }

    @Override
    public void showEditProfile() {
        ShowEditProfileCommand showEditProfileCommand = new ShowEditProfileCommand();
        // OneExecutionStateStrategy appends the command and afterApply removes it, so the edit
        // screen opens once: immediately if a view is attached, otherwise on the next attach.
        this.viewCommands.beforeApply(showEditProfileCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileActionsView _$profileActionsView : views) {
            _$profileActionsView.showEditProfile();
        }

        this.viewCommands.afterApply(showEditProfileCommand);
    }

    @Override
    public void navigate(Function1<? super ScreenRouter, Unit> function1) {
        // The router function itself is stored, so a navigation requested while detached is handed
        // unchanged to the next attached view.
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        this.viewCommands.beforeApply(navigateCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileActionsView _$profileActionsView : views) {
            _$profileActionsView.navigate(function1);
        }

        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screen) {
        // Queued under OneExecutionStateStrategy like navigation: delivered once, then dropped
        // from the queue.
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screen);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileActionsView _$profileActionsView : views) {
            _$profileActionsView.showAnalyticData(screen);
        }

        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileActionsView _$profileActionsView : views) {
            _$profileActionsView.sendLastOpenScreenAnalytic();
        }

        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    /**
     * Replays sendLastOpenScreenAnalytic; with no arguments, apply just casts the view and calls
     * it.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView _$profileActionsView) {
            ((ProfileActionsView) _$profileActionsView).sendLastOpenScreenAnalytic();
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView _$profileActionsView) {
            ((ProfileActionsView) _$profileActionsView).showError(message);
        }
    }

    /**
     * Holds the navigation function between the call and its delivery; apply passes the same
     * instance on.
     */
    public class NavigateCommand extends ViewCommand {
        public final Function1<? super ScreenRouter, Unit> navigator;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> navigator) {
            super("navigate", OneExecutionStateStrategy.class);
            this.navigator = navigator;
        }

        @Override
        public void apply(MvpView _$profileActionsView) {
            ((ProfileActionsView) _$profileActionsView).navigate(navigator);
        }
    }

    public class ShowAllActionsCommand extends ViewCommand {
        public ShowAllActionsCommand() {
            super("showAllActions", SingleStateStrategy.class);
        }

        @Override
        public void apply(MvpView _$profileActionsView) {
            ((ProfileActionsView) _$profileActionsView).showAllActions();
        }
    }

    /**
     * Its tag reads sendOpenScreenAnalytic while apply calls showAnalyticData;
     * OneExecutionStateStrategy does not look at the tag.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {
        public final ScreenAnalyticData.ScreenData screen;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screen) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(MvpView _$profileActionsView) {
            ((ProfileActionsView) _$profileActionsView).showAnalyticData(screen);
        }
    }

    /**
     * Carries no data; its one-shot strategy is what keeps the edit screen from reopening on every
     * re-attach.
     */
    public class ShowEditProfileCommand extends ViewCommand {
        public ShowEditProfileCommand() {
            super("showEditProfile", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView _$profileActionsView) {
            ((ProfileActionsView) _$profileActionsView).showEditProfile();
        }
    }

}
