/*
 * A Moxy view state that stands between a presenter and its ScreenView instances. Each call is
 * wrapped in a command and registered with the command queue. The command is then sent straight to
 * every attached view and marked applied. Each command's strategy decides whether it is kept for
 * views that attach later.
 */
package app.screen2;

import app.analytic.data.ScreenAnalyticData;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ScreenViewState extends MvpViewState<ScreenView> implements ScreenView {
    public class CloseCommand extends ViewCommand<ScreenView> {
        public CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.close();
        }
    }

    public class RetryPlaybackCommand extends ViewCommand<ScreenView> {
        public RetryPlaybackCommand() {
            // With SkipStrategy the command is never stored, so a retry made while no view is
            // attached is lost.
            super("retryPlayback", SkipStrategy.class);
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.retryPlayback();
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ScreenView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<ScreenView> {
        /**
         * The data is captured when the command is created, so a later replay delivers the same
         * screen data.
         */
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = screenData;
        }

        @Override
        public void apply(ScreenView mvpView) {
            // Replaying this command calls showAnalyticData, even though the command is named
            // after sending the open-screen analytic.
            mvpView.showAnalyticData(this.data);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData data) {
        ViewCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(data);
        // beforeApply runs even when no view is attached, which lets the strategy hold a
        // one-execution command for the next view to attach.
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (ScreenView sendOpenScreenAnalytic : this.views) {
                sendOpenScreenAnalytic.showAnalyticData(data);
            }
            // afterApply runs only when views actually received the call, which lets a
            // one-execution command be dropped so it is not replayed.
            this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void close() {
        ViewCommand closeCommand = new CloseCommand();
        this.viewCommands.beforeApply(closeCommand);
        if (!hasNotView()) {
            for (ScreenView close : this.views) {
                close.close();
            }
            // Close uses the one-execution strategy, so a close made with no view attached still
            // reaches the next view once.
            this.viewCommands.afterApply(closeCommand);
        }
    }

    @Override
    public void retryPlayback() {
        ViewCommand retryPlaybackCommand = new RetryPlaybackCommand();
        this.viewCommands.beforeApply(retryPlaybackCommand);
        if (!hasNotView()) {
            for (ScreenView retryPlayback : this.views) {
                retryPlayback.retryPlayback();
            }
            this.viewCommands.afterApply(retryPlaybackCommand);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        ViewCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (ScreenView sendLastOpenScreenAnalytic : this.views) {
                sendLastOpenScreenAnalytic.sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }
}
