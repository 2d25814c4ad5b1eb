/*
 * Sits between the presenter and any attached ErrorView instances, routing each view call through
 * Moxy's command queue. Each method wraps its arguments in a nested command, registers it with
 * viewCommands, forwards the call to every attached view, then lets the queue settle. Because the
 * queue gets the command before the view check, a call made while detached is still delivered
 * later through the command's apply.
 */
package app.errorview;

import app.analytic.data.ScreenAnalyticData;
import app.ui.support.PlaybackErrorType;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of ErrorView: each call is recorded as a command and replayed to views that attach
 * later as its strategy says.
 */
public class ErrorViewState extends MvpViewState<ErrorView> implements ErrorView {
    @Override
    public void setupView(String mainMessage, String additionalMessage, int imageResId) {
        SetupViewCommand command = new SetupViewCommand(mainMessage, additionalMessage, imageResId);
        // beforeApply runs before the view check, so the command is queued even with nothing
        // attached. Under AddToEndSingleStrategy any earlier setupView command is replaced, so
        // only the latest messages and image are kept for replay.
        this.viewCommands.beforeApply(command);
        // With no view attached, returning here skips afterApply, which leaves the queued command
        // waiting for the next view that attaches.
        if (this.hasNotView()) return;

        for (ErrorView view : views) {
            view.setupView(mainMessage, additionalMessage, imageResId);
        }

        // afterApply lets the strategy prune the queue after delivery. AddToEndSingleStrategy
        // keeps the command here, so a view that attaches again gets the same messages and image.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onRetryButtonClicked(PlaybackErrorType errorType) {
        OnRetryButtonClickedCommand command = new OnRetryButtonClickedCommand(errorType);
        // The order matches setupView. This command is one-execution: it is queued here and
        // dropped in afterApply once the attached views have handled it.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;

        for (ErrorView view : views) {
            view.onRetryButtonClicked(errorType);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeFragment() {
        CloseFragmentCommand command = new CloseFragmentCommand();
        this.viewCommands.beforeApply(command);
        // With no view attached, the close request stays queued and runs once on the next view
        // that attaches.
        if (this.hasNotView()) return;

        for (ErrorView view : views) {
            view.closeFragment();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        ShowAnalyticDataCommand command = new ShowAnalyticDataCommand(analyticData);
        this.viewCommands.beforeApply(command);
        // If no view is attached, the analytic data waits in the queue, to be delivered once and
        // then dropped.
        if (this.hasNotView()) return;

        for (ErrorView view : views) {
            view.showAnalyticData(analyticData);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;

        for (ErrorView view : views) {
            view.sendLastOpenScreenAnalytic();
        }

        this.viewCommands.afterApply(command);
    }

    public class SetupViewCommand extends ViewCommand<ErrorView> {
        public final String mainMessage;
        public final String additionalMessage;
        public final int imageResId;

        SetupViewCommand(String mainMessage, String additionalMessage, int imageResId) {
            // The strategy class given here matches the one declared on ErrorView.setupView. It is
            // what the queue consults in beforeApply and afterApply for this command.
            super("setupView", AddToEndSingleStrategy.class);
            this.mainMessage = mainMessage;
            this.additionalMessage = additionalMessage;
            this.imageResId = imageResId;
        }

        @Override
        public void apply(ErrorView mvpView) {
            // This is the replay path: the queue calls apply on a newly attached view with the
            // arguments stored when the presenter made the call.
            mvpView.setupView(mainMessage, additionalMessage, imageResId);
        }
    }

    public class OnRetryButtonClickedCommand extends ViewCommand<ErrorView> {
        public final PlaybackErrorType errorType;

        OnRetryButtonClickedCommand(PlaybackErrorType errorType) {
            super("onRetryButtonClicked", OneExecutionStateStrategy.class);
            this.errorType = errorType;
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.onRetryButtonClicked(errorType);
        }
    }

    public class CloseFragmentCommand extends ViewCommand<ErrorView> {
        CloseFragmentCommand() {
            super("closeFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.closeFragment();
        }
    }

    public class ShowAnalyticDataCommand extends ViewCommand<ErrorView> {
        public final ScreenAnalyticData.ScreenData analyticData;

        ShowAnalyticDataCommand(ScreenAnalyticData.ScreenData analyticData) {
            super("showAnalyticData", OneExecutionStateStrategy.class);
            this.analyticData = analyticData;
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.showAnalyticData(analyticData);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ErrorView> {
        SendLastOpenScreenAnalyticCommand() {
            // The command has no arguments, so replaying it simply repeats the call on the view.
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }
}
