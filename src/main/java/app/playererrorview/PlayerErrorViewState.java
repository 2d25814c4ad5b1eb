/*
 * Moxy view state that sits between the presenter and the PlayerError views. Each method builds a
 * command, records it through viewCommands.beforeApply, forwards the call to every attached view,
 * then calls afterApply; with no view attached it returns right after recording. Every command
 * uses the one-execution strategy, so a call is delivered once, either now or to the next view
 * that attaches.
 */
package app.playererrorview;

import app.analytic.data.ScreenAnalyticData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of PlayerError: each call is recorded as a command and replayed to views that attach
 * later as its strategy says.
 */
public class PlayerErrorViewState extends MvpViewState<PlayerError> implements PlayerError {
    @Override
    public void retryPlayback() {
        RetryPlaybackCommand command = new RetryPlaybackCommand();
        // Recording comes before the view check so that a call made while no view is attached is
        // kept for the next attach.
        this.viewCommands.beforeApply(command);
        // Returning early skips afterApply, which under the one-execution strategy leaves the
        // command queued until it reaches a view.
        if (this.hasNotView()) return;

        for (PlayerError view : views) {
            view.retryPlayback();
        }

        // afterApply drops the executed command, so views attaching later do not receive this
        // retry again.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;

        for (PlayerError view : views) {
            view.close();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        ShowAnalyticDataCommand command = new ShowAnalyticDataCommand(analyticData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;

        for (PlayerError view : views) {
            view.showAnalyticData(analyticData);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;

        for (PlayerError view : views) {
            view.sendLastOpenScreenAnalytic();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The name passed to super is the command's tag, and apply repeats the call on a view during
     * replay.
     */
    public class RetryPlaybackCommand extends ViewCommand<PlayerError> {
        RetryPlaybackCommand() {
            super("retryPlayback", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerError mvpView) {
            mvpView.retryPlayback();
        }
    }

    public class CloseCommand extends ViewCommand<PlayerError> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerError mvpView) {
            mvpView.close();
        }
    }

    public class ShowAnalyticDataCommand extends ViewCommand<PlayerError> {
        /**
         * Holds the analytic data so that a replay delivers the same value that was passed to
         * showAnalyticData.
         */
        public final ScreenAnalyticData.ScreenData analyticData;

        ShowAnalyticDataCommand(ScreenAnalyticData.ScreenData analyticData) {
            super("showAnalyticData", OneExecutionStateStrategy.class);
            this.analyticData = analyticData;
        }

        @Override
        public void apply(PlayerError mvpView) {
            mvpView.showAnalyticData(analyticData);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<PlayerError> {
        SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerError mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }
}
