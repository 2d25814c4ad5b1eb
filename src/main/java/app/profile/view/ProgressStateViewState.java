/*
 * Queues and forwards calls made on a progress state view. Each method wraps its arguments in a
 * command and applies the command's strategy with beforeApply. If any view is attached, it then
 * calls the method on each view and runs afterApply. With no view attached it returns after
 * beforeApply and relies on the queue for later delivery.
 */
package app.profile.view;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ProgressStateViewState extends MvpViewState<ProgressStateView> implements ProgressStateView {
    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // SkipStrategy keeps nothing in the queue, so an error raised while detached never reaches
        // a view.
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProgressStateView _$progressView : views) {
            _$progressView.showError(message);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void updateProgressState(boolean inProgress) {
        UpdateProgressStateCommand updateProgressStateCommand = new UpdateProgressStateCommand(inProgress);
        // AddToEndSingleStrategy drops any queued command of the same class and appends this one.
        // Example: updateProgressState(true) then updateProgressState(false) while detached leaves
        // only false, so an attaching view gets one call with false.
        this.viewCommands.beforeApply(updateProgressStateCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProgressStateView _$progressView : views) {
            _$progressView.updateProgressState(inProgress);
        }

        // Only reached when a view got the call; under AddToEndSingleStrategy the command stays
        // queued for views attaching later.
        this.viewCommands.afterApply(updateProgressStateCommand);
    }

    @Override
    public void navigate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        // The navigation function goes into a one-shot command, so navigation asked for while
        // detached runs once on the next attach and is then removed.
        this.viewCommands.beforeApply(navigateCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProgressStateView _$progressView : views) {
            _$progressView.navigate(function1);
        }

        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screen) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screen);
        // One-shot: sent once now or on the next attach, then removed from the queue.
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProgressStateView _$progressView : views) {
            _$progressView.showAnalyticData(screen);
        }

        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        // Also one-shot, under its own sendLastOpenScreenAnalytic command.
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ProgressStateView _$progressView : views) {
            _$progressView.sendLastOpenScreenAnalytic();
        }

        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    /**
     * Holds the progress flag; because its strategy replaces older commands of this class, the
     * queue holds at most one.
     */
    public class UpdateProgressStateCommand extends ViewCommand {
        public final boolean inProgress;

        public UpdateProgressStateCommand(boolean inProgress) {
            super("updateProgressState", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(MvpView _$progressView) {
            ((ProgressStateView) _$progressView).updateProgressState(inProgress);
        }
    }

    /**
     * Keeps the message for apply, which casts the view and calls showError.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView _$progressView) {
            ((ProgressStateView) _$progressView).showError(message);
        }
    }

    /**
     * Stores the navigation function until apply hands it to a view.
     */
    public class NavigateCommand extends ViewCommand {
        public final Function1<? super ScreenRouter, Unit> navigator;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> navigator) {
            super("navigate", OneExecutionStateStrategy.class);
            this.navigator = navigator;
        }

        @Override
        public void apply(MvpView _$progressView) {
            ((ProgressStateView) _$progressView).navigate(navigator);
        }
    }

    /**
     * Its tag is sendOpenScreenAnalytic but apply calls showAnalyticData with the stored screen
     * data.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {
        public final ScreenAnalyticData.ScreenData screen;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screen) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(MvpView _$progressView) {
            ((ProgressStateView) _$progressView).showAnalyticData(screen);
        }
    }

    /**
     * No payload; apply simply calls sendLastOpenScreenAnalytic.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView _$progressView) {
            ((ProgressStateView) _$progressView).sendLastOpenScreenAnalytic();
        }
    }
}
